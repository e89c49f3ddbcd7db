/*
 * Turns download events into one notification with id 9999 through DownloadNotificationHelper, so
 * the progress, completion and error states replace one another. Each state attaches broadcast
 * PendingIntents aimed at DownloadEventReceiver. A click action carries a progress extra, -1 for
 * an error or 100 with the file path on completion, and while downloading there is also a delete
 * action. Exceptions while building or posting are logged and swallowed.
 */
package com.sdk.promotion.download;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sdk.promotion.PromotionHelper;
import com.sdk.promotion.receivers.DownloadEventReceiver;
import com.sdk.promotion.util.PromotionLog;

public class DownloadNotifier {
    private DownloadNotificationHelper helper;
    private int notificationId = 9999;
    /**
     * Read when the notifier is constructed, so PromotionHelper's context must be available before
     * the first DownloadNotifier is created.
     */
    private Context context = PromotionHelper.getContext();

    public DownloadNotifier() {
        if (helper == null) {
            helper = new DownloadNotificationHelper(context);
        }
    }


    /**
     * Prefers the host app's mipmap ic_launcher and falls back to drawable
     * ic_push_notification_icon if the lookup throws or returns 0; it can still return 0 if
     * neither exists.
     */
    private int getIconResId() {
        int resId = 0;
        try {
            resId = context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName());
        } catch (Exception e) {
            resId = context.getResources().getIdentifier("ic_push_notification_icon", "drawable", context.getPackageName());
        }
        if (resId == 0) {
            resId = context.getResources().getIdentifier("ic_push_notification_icon", "drawable", context.getPackageName());
        }
        return resId;
    }


    public void showErrorNotification(String notificationTitle, int progress) {
        try {
            Intent onClickIntent = new Intent(context, DownloadEventReceiver.class);
            onClickIntent.setAction("notification_apk_click");
            // -1 lets the receiver tell an error tap from a completed-download tap.
            onClickIntent.putExtra("progress", -1);
            // Request code 2002 keeps this PendingIntent separate from the 2000 click and 2001
            // delete intents; FLAG_UPDATE_CURRENT refreshes the extras when it is reused.
            PendingIntent onClickPendingIntent = PendingIntent.getBroadcast(context, 2002, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            helper.setContentIntent(onClickPendingIntent)
                    .setDeleteIntent(null)
                    .setContentView(null)
                    .setOngoing(true)
                    .showProgressNotification(notificationId, notificationTitle, "下载出错，点击重试", getIconResId(), progress);

        } catch (Exception e) {
            PromotionLog.error("PromotionHelper", "Exception---> " + e);
        }
    }


    /**
     * 显示下载进度通知栏
     */
    public void showDownloadProgress(String notificationTitle, String download_apk_path, int progress) {
        try {
            String notificationContent = "正在下载：" + progress + "%";
            // E.g. 37 shows "正在下载：37%"; 100 switches to the install prompt and adds a click
            // intent.
            if (progress == 100) {
                notificationContent = "下载完成，点击安装";
            }

            // Below 100 there is no click intent; passing null also clears the one from an earlier
            // call.
            PendingIntent onClickPendingIntent = null;
            if (progress == 100) {
                Intent onClickIntent = new Intent(context, DownloadEventReceiver.class);
                onClickIntent.setAction("notification_apk_click");
                onClickIntent.putExtra("filePath", download_apk_path);
                onClickIntent.putExtra("progress", progress);
                onClickPendingIntent = PendingIntent.getBroadcast(context, 2000, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            //删除通知的广播事件
            Intent deleteIntent = new Intent(context, DownloadEventReceiver.class);
            deleteIntent.setAction("notification_apk_canceled");
            // FLAG_ONE_SHOT lets this delete PendingIntent be sent only once.
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 2001, deleteIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            helper.setContentIntent(onClickPendingIntent)
                    .setDeleteIntent(deletePendingIntent)
                    .setContentView(null)
                    .setOngoing(true)
                    .showProgressNotification(notificationId, notificationTitle, notificationContent, getIconResId(), progress);
        } catch (Exception e) {
            PromotionLog.error("PromotionHelper", "Exception---> " + e);
        }
    }
}
