/*
 * Shows a plan as a full-screen SplashDialog. A wrapper listener records shows and clicks, then
 * forwards every callback to the optional caller listener. Unlike the other dialog promotions in
 * this package, it also forwards onShowFail.
 */
package com.sdk.promotion.promote.display;

import android.app.Activity;

import com.sdk.promotion.dialog.SplashDialog;
import com.sdk.promotion.callback.OnPromotionShowListener;
import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.promote.BasePromotion;

/**
 * 引导页广告展示器
 * 
 * 功能说明：
 * - 以引导页形式展示广告
 * - 基于SplashDialog实现
 * - 自动记录展示和点击事件
 */
public class GuidePromotion extends BasePromotion{
    
    /**
     * 显示引导页广告
     * 
     * 功能说明：
     * - 创建SplashDialog实例
     * - 设置监听器处理用户交互
     * - 自动记录展示和点击事件
     * 
     * @param activity     上下文
     * @param planBean     广告计划数据
     * @param showListener 广告展示监听器
     */
    public void show(Activity activity, PlanBean planBean, OnPromotionShowListener showListener){
        if(activity==null){
            return;
        }
        
        // A fresh SplashDialog per call; no reference is retained.
        SplashDialog splashDialog = new SplashDialog(activity,planBean);
        splashDialog.setListener(new OnPromotionShowListener() {
            @Override
            public void onShow() {
                // Tracking precedes the caller callback, so it runs even without a listener.
                trackShow(activity,planBean);
                if(showListener!=null){
                    showListener.onShow();
                }
            }

            @Override
            public void onClick() {
                trackClick(activity,planBean);
                if(showListener!=null){
                    showListener.onClick();
                }
            }

            @Override
            public void onClose() {
                if(showListener!=null){
                    showListener.onClose();
                }
            }

            // Error code and message from the dialog are passed through unchanged.
            @Override
            public void onShowFail(int errorCode, String message) {
                if(showListener!=null){
                    showListener.onShowFail(errorCode,message);
                }
            }
        });
        // Invoked after the wrapper is set so the first display is both tracked and reported.
        splashDialog.show();
    }
}
