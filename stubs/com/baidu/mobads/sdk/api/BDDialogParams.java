/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api, not served): only the members the app calls.
 * Its ads are plain placeholder views that report show, click and close.
 */
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    public static class Builder {
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
