package com.common.operator.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.widget.Toast;

class OperatorRingDownloadListener implements DownloadListener
{
    final OperatorRingActivity activity;

    OperatorRingDownloadListener(OperatorRingActivity operatorringactivity)
    {
        activity = operatorringactivity;
    }

    public void onDownloadStart(String s, String s1, String s2, String s3, long l)
    {
        try
        {
            if(!TextUtils.isEmpty(s))
            {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                intent.addCategory("android.intent.category.BROWSABLE");
                if(intent.resolveActivity(activity.getPackageManager()) != null)
                    activity.startActivity(intent);
                else
                    Toast.makeText(activity, "\u624B\u673A\u5185\u6CA1\u6709\u5B89\u88C5\u6D4F\u89C8\u5668", Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception exception) { }
    }
}
