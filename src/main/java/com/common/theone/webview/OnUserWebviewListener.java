package com.common.theone.webview;

/** What a page in a {@link ComWebview} asks of the app, through the page's "ComWebview" object. */
public interface OnUserWebviewListener {
    void androidComponentShow(String data);

    void androidComponentHide(String data);

    void jumpWebView(String title, String url, int type);

    void appBackPage(String data);

    void dialog(String data);
}
