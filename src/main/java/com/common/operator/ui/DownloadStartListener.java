/*
 * Hands any WebView download to an outside browser instead of downloading it in the app, and shows
 * a toast when no installed app can open the link.
 */
package com.common.operator.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.widget.Toast;

class DownloadStartListener implements DownloadListener {
    final OperatorOtherActivity activity;
    
    DownloadStartListener(OperatorOtherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // resolveActivity avoids an ActivityNotFoundException when no browser exists;
                // empty URLs and any other exception are ignored without a message.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "手机内没有安装浏览器",Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
        }
    }
}
