/*
 * A blank view whose height is the portrait status bar height whatever the layout asks for, while
 * its width follows the normal measure spec.
 */
package com.brilatix.plxwg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.common.lib.utils.DensityUtil;

/**
 * 状态栏占位：高度等于状态栏高度
 */
public class StatusBarView extends View {
    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) DensityUtil.getStatusBarHeightPortrait(getContext());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
