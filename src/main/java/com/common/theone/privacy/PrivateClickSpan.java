/*
 * Makes a run of text a link that opens either the privacy policy or the user agreement through
 * JumpUtils, drawn without underline in a configurable color.
 */
package com.common.theone.privacy;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.common.theone.R;
import com.common.theone.privacy.jump.JumpUtils;

public class PrivateClickSpan extends ClickableSpan {
    private String title;
    private Context mContext;
    private PrivateParams params;

    public PrivateClickSpan(Context context, String title, PrivateParams params) {
        this.mContext = context;
        this.title = title;
        this.params = params;
    }

    public PrivateClickSpan(String title) {
        this.title = title;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null or empty title makes the click do nothing. The exact title 隐私政策 opens the privacy
        // page, and every other title opens the agreement.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (title.equals("隐私政策")) {
            JumpUtils.openPrivate(mContext);
        } else {
            JumpUtils.openAgreement(mContext);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
        // A text color resource of 0 in the params falls back to the theone_index_private_txt
        // color.
        ds.setColor(params.getTextColorRes()== 0 ? mContext.getResources().getColor(R.color.theone_index_private_txt) : mContext.getResources().getColor(params.getTextColorRes()));
    }
}
