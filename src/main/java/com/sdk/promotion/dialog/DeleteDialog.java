/*
 * A confirmation dialog with three actions: delete, start the app, and close. Each button
 * dismisses the dialog first and then reports the choice to the listener. The listener is called
 * on click, so a null listener fails only when a button is pressed.
 */
package com.sdk.promotion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sdk.promotion.R;

/**
 * 删除确认弹窗：删除、再看看（启动应用）、关闭
 */
public class DeleteDialog extends Dialog {

    public DeleteDialog(Context context, String retentionButton, DeleteDialogListener listener) {
        super(context, R.style.PromotionFullFloatDialog);
        setContentView(R.layout.dialog_promotion_delete);
        TextView startApp = findViewById(R.id.tv_start_app);
        // A null or empty label keeps the text the layout gives the start button.
        if (!TextUtils.isEmpty(retentionButton)) {
            startApp.setText(retentionButton);
        }
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that finishes
                // the activity or opens another screen finds the dialog already gone.
                dismiss();
                listener.onDelete();
            }
        });
        startApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onStartApp();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClose();
            }
        });
    }

    public interface DeleteDialogListener {
        void onDelete();

        void onStartApp();

        void onClose();
    }
}
