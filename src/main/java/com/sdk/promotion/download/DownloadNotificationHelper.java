/*
 * Builds and posts a progress notification on the "download" channel. Fluent setters store the
 * content intent, delete intent, custom view and ongoing flag in fields. The next
 * showProgressNotification() call reads those fields, and they stay set for later calls until
 * changed again. On Android O and up the constructor creates the channel and the platform
 * Notification.Builder is used. Below O a NotificationCompat.Builder is used instead. The
 * notification manager is fetched lazily and cached.
 */
package com.sdk.promotion.download;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

public class DownloadNotificationHelper extends ContextWrapper {
   /**
    * Cached by the first getNotificationManager() call.
    */
   private NotificationManager notificationManager;

   private boolean ongoing = false;
   private RemoteViews contentView = null;
   private PendingIntent contentIntent = null, deleteIntent = null;
   /**
    * The builders only read these options; a zero, null or empty value means the builder leaves
    * that setting alone.
    */
   private String ticker = "";
   private int priority = Notification.PRIORITY_DEFAULT;
   private long when = 0;
   private boolean onlyAlertOnce = true;
   private Uri sound = null;
   private int defaults = 0;
   private long[] vibrate = null;
   /**
    * Each entry is OR-ed into Notification.flags after building; null or empty adds nothing.
    */
   private int[] extraFlags;

   public DownloadNotificationHelper(Context context) {
      super(context);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         createChannel();
      }
   }

   /**
    * Used on O and up; the channel id "download" must match the one createChannel() registers, and
    * auto-cancel removes the notification when it is tapped.
    */
   private Notification.Builder createBuilder(String title, String content, int icon) {
      Notification.Builder bui = new Notification.Builder(getApplicationContext(), "download");
      bui.setContentTitle(title)
              .setContentText(content)
              .setSmallIcon(icon)
              .setOngoing(ongoing)
              .setPriority(priority)
              .setOnlyAlertOnce(onlyAlertOnce)
              .setAutoCancel(true);
      // 可选属性
      if (this.contentView != null) {
         bui.setCustomContentView(this.contentView);
      }
      if (this.contentIntent != null) {
         bui.setContentIntent(this.contentIntent);
      }
      if (this.deleteIntent != null) {
         bui.setDeleteIntent(this.deleteIntent);
      }
      if (this.ticker != null && this.ticker.length() > 0) {
         bui.setTicker(this.ticker);
      }
      if (this.when != 0) {
         bui.setWhen(this.when);
      }
      if (this.sound != null) {
         bui.setSound(this.sound);
      }
      if (this.defaults != 0) {
         bui.setDefaults(defaults);
      }
      if (null != this.vibrate) {
         bui.setVibrate(vibrate);
      }
      // Applied after the stored vibrate value, so the pattern is always a single zero delay with
      // no vibration.
      bui.setVibrate(new long[] { 0L });
      return bui;
   }

   /**
    * Used below O, where the channel-less constructor applies; unlike createBuilder, sound is
    * forced off and auto-cancel is false, so the notification stays after a tap.
    */
   private NotificationCompat.Builder createCompatBuilder(String title, String content, int icon) {
      NotificationCompat.Builder bui;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         bui = new NotificationCompat.Builder(getApplicationContext(), "download");
      } else {
         bui = new NotificationCompat.Builder(getApplicationContext());
         // Overwritten a few lines later by the stored priority field.
         bui.setPriority(Notification.PRIORITY_DEFAULT);
      }
      bui.setContentTitle(title);
      bui.setContentText(content);
      bui.setSmallIcon(icon);
      bui.setPriority(priority);
      bui.setOnlyAlertOnce(onlyAlertOnce);
      //设置为ture，表示它为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
      bui.setOngoing(ongoing);
      //可选属性
      if (this.contentView != null) {
         bui.setCustomContentView(this.contentView);
      }
      if (this.contentIntent != null) {
         bui.setContentIntent(this.contentIntent);
      }
      if (this.deleteIntent != null) {
         bui.setDeleteIntent(this.deleteIntent);
      }
      if (this.ticker != null && this.ticker.length() > 0) {
         bui.setTicker(this.ticker);
      }
      if (this.when != 0) {
         bui.setWhen(this.when);
      }
      if (this.sound != null) {
         bui.setSound(this.sound);
      }
      // Clears any sound set just above, so notifications built here are always silent.
      bui.setSound(null);
      if (this.defaults != 0) {
         bui.setDefaults(defaults);
      }
      bui.setVibrate(new long[] { 0L });
      bui.setAutoCancel(false);
      return bui;
   }

   /**
    * 创建通知渠道，8.0及以上才需要
    */
   @RequiresApi(api = Build.VERSION_CODES.O)
   private void createChannel() {
      NotificationChannel notificationChannel = new NotificationChannel("download",
              "下载",
              NotificationManager.IMPORTANCE_DEFAULT);
      notificationChannel.canBypassDnd();
      //锁屏界面上不显示这条通知
      notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
      notificationChannel.canShowBadge();
      //通知显示时，设备上的振动属性（是否震动，震动图案）。
      notificationChannel.enableVibration(true);
      notificationChannel.setVibrationPattern(new long[] { 0L });
      //不发出声音
      notificationChannel.setSound(null, null);
      notificationChannel.getAudioAttributes();
      notificationChannel.getGroup();
      getNotificationManager().createNotificationChannel(notificationChannel);
   }

   /**
    * Fetched once from the wrapped context and reused.
    */
   @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
   public NotificationManager getNotificationManager() {
      if (notificationManager == null) {
         notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      }
      return notificationManager;
   }

   public DownloadNotificationHelper setContentIntent(PendingIntent i) {
      contentIntent = i;
      return this;
   }

   public DownloadNotificationHelper setContentView(RemoteViews i) {
      contentView = i;
      return this;
   }

   public DownloadNotificationHelper setOngoing(boolean ongoing) {
      this.ongoing = ongoing;
      return this;
   }

   /**
    * The maximum is fixed at 100, so progress is a percent, e.g. 42 fills the bar 42%; posting
    * with an id already shown replaces that notification instead of adding one.
    */
   public void showProgressNotification(int id, String title, String content, int icon, int progress) {
      Notification notification;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         notification = createBuilder(title, content, icon)
                 .setProgress(100,progress, false)
                 .build();
      } else {
         notification = createCompatBuilder(title, content, icon)
                 .setProgress(100,progress,false)
                 .build();
      }
      if (null != this.extraFlags && this.extraFlags.length > 0) {
         for (int i = 0; i < this.extraFlags.length; i++) {
            notification.flags |= this.extraFlags[i];
         }
      }
      getNotificationManager().notify(id, notification);
   }

   public DownloadNotificationHelper setDeleteIntent(PendingIntent i) {
      deleteIntent = i;
      return this;
   }
}
