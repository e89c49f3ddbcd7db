/*
 * Shows a blocking dialog whose text and button behaviour depend on the can_play flag set by
 * newIntent. When the flag is true, which is the default, it shows a rest reminder and the button
 * simply closes the dialog. When it is false, it tells the player to leave, and the button
 * broadcasts the time-out action without closing. The back key is always swallowed.
 */
package com.ixmebex.validate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TimeOverDialogActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String CAN_PLAY = "can_play";
    private TextView tv_submit;
    private TextView tv_content;
    private TextView tv_tip;

    /**
     * Starts true, so a missing intent or extra gives the rest-reminder variant.
     */
    private boolean canPlay = true;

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
        setContentView(R.layout.dialog_layout_02);
        Intent i = getIntent();
        if (i != null) {
            canPlay = i.getBooleanExtra(CAN_PLAY, true);
        }
        tv_tip =  findViewById(R.id.tv_tip);
        tv_content =  findViewById(R.id.tv_content);

        if(canPlay){
            tv_tip.setText("親愛的玩家：");
            tv_content.setText("您的遊戲時間已超過180分鐘，請休息一下。");
        }else {
            tv_tip.setText("已超過遊戲時間，請離開遊戲！");
            tv_content.setText("如您與他人發生消費及交友等糾紛，請勿找遊戲相關客服協助");
        }

        tv_submit =  findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // In the must-leave case the activity stays open and relies on whoever receives this
        // broadcast to end the app.
        if(!canPlay){
            Intent intent = new Intent();
            intent.setAction(ACTION_INTENT_TIME_OUT);
            sendBroadcast(intent);
        }else {
            finish();
        }
    }

    /**
     * CantPlayDialogActivity broadcasts this same action, so one receiver serves both dialogs.
     */
    public static final String ACTION_INTENT_TIME_OUT = "com.ixmebex.certify.time.out";

    /**
     * Pass false to get the must-leave variant whose button broadcasts instead of closing.
     */
    public static Intent newIntent(Context context, boolean canPlay) {
        Intent i = new Intent(context, TimeOverDialogActivity.class);
        i.putExtra(CAN_PLAY, canPlay);
        return i;
    }

}
