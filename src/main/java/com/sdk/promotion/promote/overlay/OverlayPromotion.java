/*
 * Shows a plan in a StyleInsertDialog. It adapts the dialog's own InsertCallback to
 * OnPromotionShowListener, recording shows and clicks before forwarding them. InsertCallback
 * exposes only show, click and close, so showListener never receives onShowFail from here.
 */
package com.sdk.promotion.promote.overlay;

import android.app.Activity;

import com.sdk.promotion.dialog.StyleInsertDialog;
import com.sdk.promotion.callback.OnPromotionShowListener;
import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.promote.BasePromotion;

/**
 * 覆盖层广告展示器
 * 
 * 功能说明：
 * - 以覆盖层形式展示广告
 * - 基于StyleInsertDialog实现
 */
public class OverlayPromotion extends BasePromotion {
    
    /**
     * 显示覆盖层广告
     * 
     * 功能说明：
     * - 创建StyleInsertDialog实例
     * - 设置回调监听器处理用户交互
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
        
        // A new dialog per call; nothing keeps it after show().
        StyleInsertDialog dialog = new StyleInsertDialog(activity,planBean);
        // Uses the dialog's own callback type rather than OnPromotionShowListener, which is why
        // the events are re-forwarded by hand.
        dialog.setCallback(new StyleInsertDialog.InsertCallback() {
            @Override
            public void onShow() {
                // Recorded before notifying the caller, and regardless of whether a listener was
                // given.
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
        });
        // Called after setCallback so the initial onShow is caught.
        dialog.show();
    }
}
