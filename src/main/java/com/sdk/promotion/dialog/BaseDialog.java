/*
 * Base for the promotion dialogs: keeps the constructor's context and passes it, with a plan, to
 * JumpHandler.handleJump when a subclass calls showPlan.
 */
package com.sdk.promotion.dialog;

import android.app.Dialog;
import android.content.Context;

import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.util.JumpHandler;

/**
 * 对话框基类
 */

public class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void showPlan(PlanBean planBean) {
        JumpHandler.handleJump(context, planBean);
    }

}
