/*
 * Clickable text span drawn as an underlined blue link. A tap opens its URL in
 * CommonWebViewActivity, and a span with an empty URL does nothing on click.
 */
package com.common.operator.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

public class PrivateClickSpan extends ClickableSpan {

    private String url;

    private Context context;

    public PrivateClickSpan(Context context,String url) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(Color.parseColor("#1167F8"));
    }

    @Override
    public void onClick(View widget) {
        if(TextUtils.isEmpty(url)) {
            return;
        }
        CommonWebViewActivity.start(context, url);
    }
}
