package com.tencent.tauth;

/** Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth:qqopensdk, not served): no QQ here, so login ends in onError. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
