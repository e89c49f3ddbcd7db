/*
 * Chrome client for the order page that serves pop-up windows inside the page and mirrors loading
 * progress into the activity's indicator.
 */
package com.common.operator.ui;

import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OtherWebChromeClient extends WebChromeClient {
    final  OperatorOtherActivity activity;
    
    OtherWebChromeClient(OperatorOtherActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 打开一个新的窗口
     * @param view
     * @param isDialog
     * @param isUserGesture
     * @param resultMsg
     * @return
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Each pop-up gets a fresh child WebView added onto the calling one, and sending the
        // transport message hands that view to the engine for the new window.
        WebView newWebView =  new WebView(activity);
        view.addView(newWebView);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }
    
    /**
     * js中提示框
     * @param view
     * @param url
     * @param message
     * @param result
     * @return
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
    
    /**
     * WebView加载进度的改变
     * @param view
     * @param newProgress
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the whole indicator is hidden; for example, 42 shows the text with 42% and sets
        // the bar to 42. Nothing here makes the indicator visible again for later loads.
        if (newProgress == 100) {
            activity.llProgress.setVisibility(View.GONE);
        } else {
            activity.tvProgress.setText("加载中，请稍后…  "+ newProgress +"%");
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
