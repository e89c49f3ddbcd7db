/*
 * Shows one plan as a floating interstitial whose layout is chosen by the style config's template
 * number and filled with title, body, button text, colors and an icon image. show reports onShow,
 * renders the style, then wires the back key, ad and close views. The ad click reports onClick and
 * opens the plan, and the close icon dismisses before reporting onClose through the nested
 * InsertCallback.
 */
package com.sdk.promotion.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.file.FileManager;
import com.sdk.promotion.R;
import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.entity.PlanStyleBean;

/**
 * 插屏广告对话框，需要根据模板编号，实现不同样式
 */

public class StyleInsertDialog extends BaseDialog {

    /**
     * May be null; then layout 1 is used and renderStyle fills nothing.
     */
    private PlanBean plan;

    private InsertCallback callback;

    public StyleInsertDialog(Activity activity, PlanBean planBean) {
        super(activity, R.style.PromotionFullFloatDialog);
        // Templates 2 and 3 pick their own layouts; 1, any other number, and a missing plan or
        // config all fall back to layout 1, so template 7 shows style 1.
        int template = 1;
        if (planBean != null && planBean.getStyleConfig() != null) {
            template = planBean.getStyleConfig().getTemplate();
        }
        int contentViewId = R.layout.dialog_style1_insert_ad;
        if (template == 2) {
            contentViewId = R.layout.dialog_style2_insert_ad;
        } else if (template == 3) {
            contentViewId = R.layout.dialog_style3_insert_ad;
        }
        setContentView(contentViewId);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        plan = planBean;
    }


    /**
     * Only texts and colors that are non-empty replace the layout's defaults.
     */
    private void renderStyle() {
        if (plan != null && plan.getStyleConfig() != null) {
            PlanStyleBean styleConfig = plan.getStyleConfig();

            TextView tv_title  = findViewById(R.id.tv_title);
            TextView tv_content  = findViewById(R.id.tv_content);
            TextView tv_btn  = findViewById(R.id.tv_btn);
            ImageView iv_bg = findViewById(R.id.iv_bg);

            // The icon path, not the material path, is resolved and drawn into the background
            // image; an empty URL keeps the layout image.
            String url = FileManager.getInstance().getFileFullUrl(styleConfig.getIconPath());

            Log.d("PromotionHelper", "initView: " + url);
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getContext()).load(url).into(iv_bg);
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

            // One bad color string, or a button background that is not a GradientDrawable, throws
            // and skips all later colors; the error is only logged.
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
                    GradientDrawable btnBg = (GradientDrawable) tv_btn.getBackground();
                    btnBg.setColor(Color.parseColor(styleConfig.getButtonBgColor()));
                    tv_btn.setBackground(btnBg);
                }
            } catch (Exception e) {
                Log.d("PromotionHelper", "设置颜色异常: ----->" + e.getMessage());
            }

        }

    }

    public void setCallback(InsertCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        super.show();
        // onShow fires before rendering, so the callback runs while the layout still shows its
        // defaults.
        if (callback != null) {
            callback.onShow();
        }
        renderStyle();
        // Back presses with repeat count 0 are consumed; other keys and repeats fall through.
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

        // Reports onClick, then opens the plan; the dialog stays open.
        findViewById(R.id.rl_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
                showPlan(plan);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means onClose is heard after the dialog is gone, and the dialog
                // closes even without a callback.
                dismiss();
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
    }

    /**
     * Receiver for show, ad click and close events, set through setCallback.
     */
    public interface InsertCallback {
        void onShow();
        void onClick();
        void onClose();
    }
}
