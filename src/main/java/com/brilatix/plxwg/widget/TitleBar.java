/*
 * A vertical bar holding a status-bar spacer, a back button and a title. The spacer gets the
 * portrait status bar height once, when the bar is built.
 */
package com.brilatix.plxwg.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brilatix.plxwg.databinding.LayoutTitleBarBinding;
import com.common.lib.utils.DensityUtil;

/**
 * 标题栏：状态栏占位、返回键、标题
 */
public class TitleBar extends LinearLayout {
    private final LayoutTitleBarBinding binding;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this);
        binding.viewStatusBar.getLayoutParams().height =
                (int) DensityUtil.getStatusBarHeightPortrait(context);
        binding.ivBack.setOnClickListener(v -> {
            // Acts only when the view's context is an Activity; with a wrapped context the click
            // does nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        });
    }

    public void setText(CharSequence text) {
        binding.tvTitle.setText(text);
    }

    public CharSequence getText() {
        return binding.tvTitle.getText();
    }
}
