package com.sdk.promotion.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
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
 * 开屏广告
 */

public class SplashDialog extends BaseDialog {

    private PlanBean plan;

    private TextView skipView;
    private TextView factorView;

    /**
     * Created in show only when a style config exists. dismiss cancels it.
     */
    private CountDownTimer timer;

    private OnPromotionShowListener listener;

    private VideoView videoView;

    public SplashDialog(Context context, PlanBean planBean) {
        super(context, R.style.PromotionFullDialog);
        setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_promition_splash);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        plan = planBean;
    }

    public void setListener(OnPromotionShowListener listener) {
        this.listener = listener;
    }

    /**
     * The countdown is cancelled first, so onFinish cannot send a second onClose after a manual
     * close.
     */
    @Override
    public void dismiss() {
        if (timer != null) {
            timer.cancel();
        }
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
        super.show();
        if (listener != null) {
            listener.onShow();
        }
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
        // Kept in a field so the timer's onTick can update the label.
        skipView = findViewById(R.id.tv_skip);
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
        // plan must be non-null. With no style config there is no material, no factor label and no
        // countdown.
        PlanStyleBean styleConfig = plan.getStyleConfig();
        if (styleConfig != null) {
            String url = FileManager.getInstance().getFileFullUrl(styleConfig.getMaterialPath());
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
                factorView.setText(styleConfig.getAdFactor() == null ? "" : styleConfig.getAdFactor());
            } else {
                factorView.setVisibility(View.GONE);
            }
            // Skip is given in seconds, and 0 falls back to 5 s. Example: skip 3 gives a 3000 ms
            // countdown. A negative value gives a non-positive duration, which makes the timer
            // finish at once.
            int skip_time = 5 * 1000;
            if (plan.getStyleConfig().getSkip() == 0) {
                skip_time = 5 * 1000;
            } else {
                skip_time = plan.getStyleConfig().getSkip() * 1000;
            }

            Log.d("SplashStyleDialog", "show: " + skip_time);

            // Ticks once a second. The label shows whole seconds left, rounded down: 4,999 ms left
            // shows 4s.
            timer = new CountDownTimer(skip_time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int cnt = (int) (millisUntilFinished / 1000);
                    skipView.setText("跳过 " + cnt + "s");
                }

                // On expiry onClose fires if a listener exists, and the dialog always dismisses.
                @Override
                public void onFinish() {
                    if (listener != null) {
                        listener.onClose();
                    }
                    dismiss();
                }
            };
            timer.start();
        }

    }
}
