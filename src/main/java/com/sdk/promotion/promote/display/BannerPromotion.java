package com.sdk.promotion.promote.display;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.common.file.FileManager;
import com.sdk.promotion.R;
import com.sdk.promotion.callback.OnPromotionShowListener;
import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.entity.PlanStyleBean;
import com.sdk.promotion.promote.BasePromotion;
import com.sdk.promotion.util.DensityUtils;
import com.sdk.promotion.util.JumpHandler;

/**
 * Banner广告展示器
 * 
 * 功能说明：
 * - 在指定容器中展示Banner广告
 * - 支持图片和视频两种素材类型
 * - 设置了监听器时记录展示事件
 * - 支持点击跳转和关闭功能
 */
public class BannerPromotion extends BasePromotion {
    private VideoView videoView;

    private void renderBanner(final Activity activity, final PlanBean planBean, int width, int height, final ViewGroup container, final OnPromotionShowListener showListener) {
        if (container == null) {
            return;
        }
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.promition_banner, container, false);
        RelativeLayout rlAD = view.findViewById(R.id.rl_ad);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        videoView = view.findViewById(R.id.video_bg);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        if (width != 0 && height != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlAD.getLayoutParams();
            layoutParams.width = DensityUtils.dipToPx(activity,width);
            layoutParams.height = DensityUtils.dipToPx(activity,height);
            rlAD.setLayoutParams(layoutParams);
        }
        if (planBean != null && planBean.getStyleConfig() != null) {
            PlanStyleBean planStyle = planBean.getStyleConfig();
            String materialPath = FileManager.getInstance().getFileFullUrl(planStyle.getMaterialPath());
            if (TextUtils.equals(planStyle.getMaterialType(), "image")) {
                // 图片
                if (!TextUtils.isEmpty(materialPath)) {
                    videoView.setVisibility(View.GONE);
                    Glide.with(activity).load(materialPath).into(ivBg);
                }
            } else {
                // 视频
                if (!TextUtils.isEmpty(materialPath)) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(materialPath);
                    videoView.start();
                }
            }

            if (!TextUtils.isEmpty(planStyle.getContent())) {
                tvContent.setText(planStyle.getContent());
            }
        }
        container.removeAllViews();
        container.addView(view);
        if (showListener != null) {
            trackShow(activity, planBean);
            showListener.onShow();
        }

        rlAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick(activity, planBean);
                if (showListener != null) {
                    showListener.onClick();
                }
                JumpHandler.handleJump(activity, planBean);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeAllViews();
                if (showListener != null) {
                    showListener.onClose();
                }
            }
        });
    }

    /**
     * 显示Banner广告
     * 
     * 功能说明：
     * - 在指定容器中展示Banner广告
     * - 支持自定义宽高
     * - 设置了监听器时记录展示事件
     * 
     * @param activity     上下文
     * @param planBean     广告计划数据
     * @param width        广告宽度（dp），宽高任一为0时使用默认尺寸
     * @param height       广告高度（dp），宽高任一为0时使用默认尺寸
     * @param container    展示容器
     * @param showListener 广告展示监听器
     */
    public void show(Activity activity, PlanBean planBean, int width, int height, ViewGroup container, OnPromotionShowListener showListener) {
        if (activity == null) return;

        renderBanner(activity, planBean, width, height, container, showListener);
    }
}
