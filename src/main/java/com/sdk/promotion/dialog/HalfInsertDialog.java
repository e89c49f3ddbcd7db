package com.sdk.promotion.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.common.file.FileManager;
import com.sdk.promotion.R;
import com.sdk.promotion.callback.OnPromotionShowListener;
import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.entity.PlanStyleBean;

/**
 * 居中插屏广告对话框
 */

public class HalfInsertDialog extends BaseDialog {

    private PlanBean plan;

    private OnPromotionShowListener listener;

    private VideoView videoView;

    /**
     * context must be an Activity, or the cast throws. Back presses and outside touches cannot
     * close the dialog.
     */
    public HalfInsertDialog(Context context, PlanBean planBean) {
        super(context, R.style.PromotionFullFloatDialog);
        setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_promition_halfinsert);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        plan = planBean;
    }

    /**
     * Fills the centred layout from the style config and does nothing when plan or config is null.
     * Every text and colour field is optional, and an empty value keeps the layout default.
     */
    private void renderStyle() {
        if (plan != null && plan.getStyleConfig() != null) {
            PlanStyleBean styleConfig = plan.getStyleConfig();
            TextView tv_title  = findViewById(R.id.tv_title);
            TextView tv_content  = findViewById(R.id.tv_content);
            TextView tv_btn  = findViewById(R.id.tv_btn);
            ImageView iv_icon = findViewById(R.id.iv_icon);
            ImageView iv_bg = findViewById(R.id.iv_bg);
            // Kept in a field so dismiss can stop playback.
            videoView = findViewById(R.id.video_bg);
            TextView factorView = findViewById(R.id.tv_factor);

            String url = FileManager.getInstance().getFileFullUrl(styleConfig.getMaterialPath());
            // Any material type other than "image", including null, is played as video.
            if (TextUtils.equals(styleConfig.getMaterialType(), "image")) {
                if (!TextUtils.isEmpty(url)) {
                    videoView.setVisibility(View.GONE);
                    Glide.with(getContext()).load(url).into(iv_bg);
                }
            } else {
                if (!TextUtils.isEmpty(url)) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(url);
                    videoView.start();
                }
            }

            if (styleConfig.isAdFactorOn()) {
                factorView.setVisibility(View.VISIBLE);
                factorView.setText(styleConfig.getAdFactor() == null ? "" : styleConfig.getAdFactor());
            } else {
                factorView.setVisibility(View.GONE);
            }

            String iconUrl = FileManager.getInstance().getFileFullUrl(styleConfig.getIconPath());
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(getContext()).load(iconUrl).into(iv_icon);
            }
            if (!TextUtils.isEmpty(styleConfig.getTitle())) {
                tv_title.setText(styleConfig.getTitle());
            }
            if (!TextUtils.isEmpty(styleConfig.getContent())) {
                tv_content.setText(styleConfig.getContent());
            }
            if (!TextUtils.isEmpty(styleConfig.getButton())) {
                tv_btn.setText(styleConfig.getButton());
            }

            // Color.parseColor throws IllegalArgumentException on unrecognised strings. The catch
            // only logs, so colours after a bad one are not applied.
            try {
                if (!TextUtils.isEmpty(styleConfig.getTitleColor())) {
                    tv_title.setTextColor(Color.parseColor(styleConfig.getTitleColor()));
                }
                if (!TextUtils.isEmpty(styleConfig.getContentColor())) {
                    tv_content.setTextColor(Color.parseColor(styleConfig.getContentColor()));
                }
                if (!TextUtils.isEmpty(styleConfig.getButtonColor())) {
                    tv_btn.setTextColor(Color.parseColor(styleConfig.getButtonColor()));
                }
                if (!TextUtils.isEmpty(styleConfig.getButtonBgColor())) {
                    // The button background must be a GradientDrawable. Any other drawable type
                    // throws ClassCastException here, which the catch below absorbs.
                    GradientDrawable btnBg = (GradientDrawable) tv_btn.getBackground();
                    btnBg.setColor(Color.parseColor(styleConfig.getButtonBgColor()));
                    tv_btn.setBackground(btnBg);
                }
            } catch (Exception e) {
                Log.d("PromotionHelper", "设置颜色异常: ----->" + e.getMessage());
            }

        }
    }

    public void setListener(OnPromotionShowListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the player only while it is visible. Clearing the field keeps a second dismiss from
     * touching it.
     */
    @Override
    public void dismiss() {
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            videoView.stopPlayback();
            videoView.suspend();
            videoView = null;
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Window flags are left to the theme. Listeners are rebound and the style is re-rendered on
     * every show.
     */
    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onShow();
        }
        setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 拦截返回键，不让dialog关闭
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        findViewById(R.id.rl_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
                showPlan(plan);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });

        renderStyle();


    }
}
