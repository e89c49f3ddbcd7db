/*
 * Receives callbacks from the privacy center's ComWebview. Only appBackPage does anything, closing
 * the owning PrivacyCenterActivity; component show and hide, web jumps and dialog requests are
 * ignored.
 */
package com.common.theone.privacy;

import com.common.theone.webview.OnUserWebviewListener;

class PrivacyCenterWebListener implements OnUserWebviewListener {

    final PrivacyCenterActivity activity;


    PrivacyCenterWebListener(PrivacyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void androidComponentShow(String data) {

    }

    @Override
    public void androidComponentHide(String data) {

    }

    @Override
    public void jumpWebView(String title, String url, int type) {
    }

    @Override
    public void appBackPage(String data) {
        activity.finish();
    }

    @Override
    public void dialog(String data) {

    }

}
