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
    public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
        try {
            if (!TextUtils.isEmpty(s)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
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
