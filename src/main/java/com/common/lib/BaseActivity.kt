package com.common.lib

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * Activity with a data-binding layout: binds getLayoutId() as the content, then runs
 * initView, initData, initListener and initLiveData in that order.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        initView()
        initData()
        initListener()
        initLiveData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {}

    open fun initListener() {}

    open fun initLiveData() {}

    /**
     * Transparent status bar over the page, with dark status icons when darkFont is true.
     */
    fun immersionBar(darkFont: Boolean = false) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(darkFont)
            .init()
    }
}
