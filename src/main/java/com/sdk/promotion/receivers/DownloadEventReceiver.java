/*
 * Handles broadcasts sent from download notification taps. On the "notification_apk_click" action
 * it reads a progress extra to decide what to do. A value of -1 retries through the AppDownloader
 * singleton, and 100 installs the APK at the "filePath" extra. Exceptions raised in handling are
 * logged rather than propagated.
 */
package com.sdk.promotion.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.promotion.download.AppDownloader;
import com.sdk.promotion.util.ApkInstaller;
import com.sdk.promotion.util.PromotionLog;

import java.io.File;

/**
 * 下载事件广播接收器
 * <p>
 * 接收和处理下载相关的事件，如点击下载通知时触发安装。
 */
public class DownloadEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is logged before the try block, so this line is outside the exception
        // handling.
        PromotionLog.error("PromotionHelper", "DownloadEventReceiver onReceive---> action: " + intent.getAction());
        try {
            if (TextUtils.equals(intent.getAction(), "notification_apk_click")) {
                // A missing extra reads as 0, which matches neither handled value, so the tap does
                // nothing.
                int progress = intent.getIntExtra("progress", 0);
                PromotionLog.debug("PromotionHelper","DownloadEventReceiver onReceive---> notification_apk_click progress: "+progress);
                // -1 marks a failed download. Retrying returns early, so the install switch is
                // never reached.
                if (progress == -1) {
                    // 重试下载
                    AppDownloader.getInstance().retryDownload();
                    return;
                }
                // Only 100 is acted on; any other value, such as 55 for an in-progress download,
                // falls through without effect.
                switch (progress){
                    case 100:
                        String filePath = intent.getStringExtra("filePath");
                        // With no file path, nothing is installed.
                        if(TextUtils.isEmpty(filePath))return;
                        ApkInstaller.install(context, new File(filePath));
                        break;
                }
            } else if (TextUtils.equals(intent.getAction(), "notification_apk_canceled")) {
                // 取消下载
            }
        } catch (Exception e) {
            // Any exception thrown in the try block, such as from the installer, ends up only in
            // this log line.
            PromotionLog.error("PromotionHelper", "DownloadEventReceiver onReceive---> error: " + e);
        }
    }
}
