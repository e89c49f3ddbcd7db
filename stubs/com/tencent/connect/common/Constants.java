package com.tencent.connect.common;

/** Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth:qqopensdk, not served): no QQ here, so login ends in onError. */
public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_APPBAR = 10102;
}
