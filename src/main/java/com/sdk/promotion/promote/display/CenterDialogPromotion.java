/*
 * Shows a plan as a centred FullInsertDialog. It bridges the dialog's callbacks to the caller's
 * listener and adds show and click tracking on the way. The listener must be set before show() so
 * the dialog can report its first display.
 */
package com.sdk.promotion.promote.display;

import android.app.Activity;

import com.sdk.promotion.dialog.FullInsertDialog;
import com.sdk.promotion.callback.OnPromotionShowListener;
import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.promote.BasePromotion;

/**
 * 中间Dialog广告展示器
 * 
 * 功能说明：
 * - 以中间Dialog形式展示广告
 * - 基于FullInsertDialog实现
 * - 自动记录展示和点击事件
 */
public class CenterDialogPromotion extends BasePromotion{
    
    /**
     * 显示中间Dialog广告
     * 
     * 功能说明：
     * - 创建FullInsertDialog实例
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
        
        // A new dialog is created per call; nothing here keeps a reference to it after show().
        FullInsertDialog fullInsertDialog = new FullInsertDialog(activity,planBean);
        fullInsertDialog.setListener(new OnPromotionShowListener() {
            @Override
            public void onShow() {
                // Tracking runs before the caller's listener, so the event is recorded even when
                // showListener is null.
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

            // Close is passed through without any tracking call.
            @Override
            public void onClose() {
                if(showListener!=null){
                    showListener.onClose();
                }
            }

            // Show failures from the dialog are not passed on to showListener.
            @Override
            public void onShowFail(int errorCode, String message) {

            }
        });
        // Called after setListener so the dialog's onShow reaches the tracking wrapper.
        fullInsertDialog.show();
    }
}
