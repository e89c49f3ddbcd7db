/*
 * Each time the fragment creates its view, it inflates getLayoutId() through data binding and then
 * calls the setup hooks. Every hook defaults to doing nothing, so a subclass overrides only what
 * it needs.
 */
package com.common.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Fragment with a data-binding layout. Each new view runs initView, subscribeUi, initListener and
 * initData in that order.
 */
abstract class BaseBindFragment<B : ViewDataBinding> : Fragment() {

    /**
     * Reassigned on every onCreateView, so after a return from the back stack it points to the new
     * view's binding. Reading it before the first onCreateView throws.
     */
    protected lateinit var binding: B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // The view lifecycle ends before the fragment's own lifecycle, so observers stop with the
        // view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUi()
        initListener()
        initData()
    }

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun subscribeUi() {}

    open fun initListener() {}

    open fun initData() {}
}
