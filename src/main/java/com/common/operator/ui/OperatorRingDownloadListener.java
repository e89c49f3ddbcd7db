/*
 * Sends downloads started in the ring page's WebView to an outside activity. A non-empty URL is
 * wrapped in a browsable ACTION_VIEW intent.
 */
package com.common.operator.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.widget.Toast;

class OperatorRingDownloadListener implements DownloadListener
{
    final OperatorRingActivity activity;

    OperatorRingDownloadListener(OperatorRingActivity activity)
    {
        this.activity = activity;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        try
        {
            // Null or empty URLs are ignored. If no activity resolves the intent, a short toast is
            // shown. Any exception is swallowed, so a malformed URL leaves the page as it was.
            if(!TextUtils.isEmpty(url))
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                if(intent.resolveActivity(activity.getPackageManager()) != null)
                    activity.startActivity(intent);
                else
                    Toast.makeText(activity, "\u624B\u673A\u5185\u6CA1\u6709\u5B89\u88C5\u6D4F\u89C8\u5668", Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception exception) { }
    }
}
