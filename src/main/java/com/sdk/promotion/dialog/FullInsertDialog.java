package com.sdk.promotion.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
 * 全屏插屏广告
 */

public class FullInsertDialog extends BaseDialog {

    private PlanBean plan;

    private OnPromotionShowListener listener;

    private TextView factorView;
    private VideoView videoView;

    /**
     * context must be an Activity, or the cast throws ClassCastException. Back presses and outside
     * touches never close this dialog; only the skip view does.
     */
    public FullInsertDialog(Context context, PlanBean planBean) {
        super(context, R.style.PromotionFullDialog);
        setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_promition_fullinsert);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        plan = planBean;
    }

    public void setListener(OnPromotionShowListener listener) {
        this.listener = listener;
    }

    /**
     * Playback is stopped only while the video view is visible, because image material hides it.
     * Clearing the field keeps a repeated dismiss away from the player.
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

    @Override
    public void show() {
        // Window styling, listeners and material loading happen here rather than in onCreate, so
        // they run again on every show.
        super.show();
        if (listener != null) {
            listener.onShow();
        }
        // On KITKAT and later the content is laid out under a transparent status bar with dark
        // icons. Older versions stretch the window to match parent and drop the decor
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(attributes);
        }
        // Only the first back event (repeat count 0) is consumed. Auto-repeat events from a held
        // key return false.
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

        factorView = findViewById(R.id.tv_factor);

        findViewById(R.id.rl_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
                showPlan(plan);
            }
        });
        findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });

        ImageView bg = findViewById(R.id.iv_bg);
        videoView = findViewById(R.id.video_bg);
        // plan must be non-null here. Without a style config nothing is loaded, and the factor
        // label keeps its layout state.
        PlanStyleBean styleConfig = plan.getStyleConfig();
        if (styleConfig != null) {
            String url = FileManager.getInstance().getFileFullUrl(styleConfig.getMaterialPath());
            // Any material type other than "image", including null, is played as video. An empty
            // resolved URL leaves both views as laid out.
            if (TextUtils.equals(styleConfig.getMaterialType(), "image")) {
                if (!TextUtils.isEmpty(url)) {
                    videoView.setVisibility(View.GONE);
                    Glide.with(getContext()).load(url).into(bg);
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
                // A null factor string is shown as empty text.
                factorView.setText(styleConfig.getAdFactor() == null ? "" : styleConfig.getAdFactor());
            } else {
                factorView.setVisibility(View.GONE);
            }
        }
    }
}
