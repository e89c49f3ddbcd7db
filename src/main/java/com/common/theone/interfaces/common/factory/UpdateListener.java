package com.common.theone.interfaces.common.factory;

import android.view.View;

/** Hears the update dialog: shown, buttons, download progress (0-100). */
public interface UpdateListener {
    void onUpdatePageShow(View view);

    void onClickUpdate();

    void onClickCancel();

    void onClickInstall();

    void onProcess(int progress);
}
