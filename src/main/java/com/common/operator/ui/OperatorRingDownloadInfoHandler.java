/*
 * Bridge handler for "downloadCallback". It parses the page's JSON into a DownLoadBean and passes
 * its name and URL to the video-ring callback's onDownload. Parsing is skipped when no callback is
 * set, and no reply goes back to the page.
 */
package com.common.operator.ui;

import com.common.operator.entity.DownLoadBean;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ixmebex.libs.netlib.utils.GsonUtils;

class OperatorRingDownloadInfoHandler implements BridgeHandler
{
    final OperatorRingActivity activity;

    OperatorRingDownloadInfoHandler(OperatorRingActivity activity)
    {
        this.activity = activity;
    }

    public void handler(String data, CallBackFunction function)
    {
        if(activity.videoRingCallBack != null)
        {
            DownLoadBean bean = GsonUtils.getObject(data, DownLoadBean.class);
            activity.videoRingCallBack.onDownload(bean.getName(), bean.getUrl());
        }
    }
}
