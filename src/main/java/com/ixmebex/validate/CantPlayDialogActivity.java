/*
 * Shows a full-screen dialog that the back key cannot dismiss. When its submit button is pressed,
 * it closes itself and signals that the app should shut down. It sends that signal through the
 * registered certify callback's onAppClose if there is one, and otherwise by broadcasting the
 * time-out action.
 */
package com.ixmebex.validate;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CantPlayDialogActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_submit;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Swallow the back key so the dialog can't be dismissed
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_01);
        tv_submit =  findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // finish() only schedules the close, so the notification below still runs in this call.
        finish();
        if(CertifyFactory.getInstance().getCertifyCallBack() != null){
            CertifyFactory.getInstance().getCertifyCallBack().onAppClose();
        }else {
            Intent intent = new Intent();
            intent.setAction(TimeOverDialogActivity.ACTION_INTENT_TIME_OUT);
            sendBroadcast(intent);
        }
    }
}
