/*
 * Collects user feedback through a text box and a wrapping list of preset demand tags, then
 * submits it. Tapping a tag toggles its selection and adds or removes its name in the text box.
 * When text is deleted, every tag's selection is re-derived from whether its name still appears in
 * the text. Submitting sends the trimmed text through FeedbackFactory; on success it hides the
 * keyboard, shows a toast and closes the page. Analytics events are sent on view, on submit and on
 * destroy.
 */
package com.brilatix.plxwg.activitys

import android.text.Editable
import android.text.TextWatcher
import com.brilatix.plxwg.R
import com.videoapp.maker.adapters.DemandCollectAdapter
import com.videoapp.maker.adapters.DemandCollectAdapter.Demand
import com.brilatix.plxwg.databinding.ActivityDemandCollectBinding
import com.brilatix.plxwg.tools.SoftKeyboardUtil
import com.common.lib.BaseActivity
import com.common.lib.utils.ToastTools
import com.common.theone.interfaces.common.factory.FactoryCallBack
import com.common.theone.interfaces.common.factory.FeedbackFactory
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixmebex.analytics.TheoneclickAgent

class DemandCollectActivity : BaseActivity<ActivityDemandCollectBinding>() {

    /**
     * Built lazily on first access, which is in initView, so the preset tags are created once;
     * every tag starts unselected.
     */
    val adapter by lazy {
        DemandCollectAdapter().apply {
            setList(
                arrayListOf(
                    Demand("表白类视频太少", false),
                    Demand("定制化需求", false),
                    Demand("搞笑类", false),
                    Demand("制作过程太慢", false),
                    Demand("多点跑车类型的视频", false)
                )
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_demand_collect

    override fun initView() {
        immersionBar()
        TheoneclickAgent.onEvent(this, "Requirement_pageview")
        binding.recyclerview.apply {
            // ROW with WRAP lays tags out left to right and starts a new line when one fills up;
            // STRETCH gives items in a line equal height.
            layoutManager = FlexboxLayoutManager(this@DemandCollectActivity).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.STRETCH
            }
        }
        binding.recyclerview.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        binding.tvFeedback.setOnClickListener {
            // Trimming makes whitespace-only input count as empty, so nothing is sent and only the
            // toast appears.
            val txt = binding.edFeedBackContent.text.toString().trim()
            if (txt.isEmpty()) {
                ToastTools.show("请输入反馈内容")
                return@setOnClickListener
            }
            TheoneclickAgent.onEvent(this, "Reqiurement_submit_btn_click")
            submitFeedBack(txt)
        }

        // A selected tag is appended padded with spaces, e.g. "hi" becomes "hi A ", and
        // deselecting removes every exact " A " match; if the spaces were edited away, the name
        // stays in the text.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as Demand
            data.isSelect = !data.isSelect
            adapter.notifyItemChanged(position)
            val text = binding.edFeedBackContent.getText().toString()
            if (data.isSelect) {
                val sb = StringBuilder(text)
                sb.append(" ")
                sb.append(data.name)
                sb.append(" ")
                binding.edFeedBackContent.setText(sb.toString())
            } else {
                val newStr = text.replace(" ${data.name} ", "")
                binding.edFeedBackContent.setText(newStr)
            }
            // setText puts the cursor at the start, so it is moved back to the end of the new
            // text.
            binding.edFeedBackContent.setSelection(binding.edFeedBackContent.getText().length);
        }

        binding.edFeedBackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // before > count means more characters were removed than inserted, which is a net
            // deletion. The setText call in the tag listener also lands here, so deselecting a tag
            // triggers this resync as well.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //如果是删除文本
                if (before > count) {
                    adapter.data.forEach {
                        it.isSelect = s?.contains(it.name) ?: false
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * 提交反馈
     */
    private fun submitFeedBack(txt: String) {
        // onError is empty, so a failed request leaves the page open with the text unchanged.
        FeedbackFactory.getInstance().requestData(txt, object : FactoryCallBack {
            override fun onSuccess() {
                SoftKeyboardUtil.hideSoftKeyboard(this@DemandCollectActivity)
                ToastTools.show("提交成功，谢谢您的反馈")
                finish()
            }

            override fun onError() {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including the finish() after a successful submit.
        TheoneclickAgent.onEvent(this, "Reqiurement_return_btn_click")
    }
}
