/*
 * Drives the two play-time dialog activities under Robolectric and checks what each does when its
 * confirm button is clicked. timeOutBroadcasts counts every time-out broadcast the application has
 * sent so far in the current test. Each count assertion is therefore cumulative over the
 * activities built earlier in the same method. The CertifyFactory callback is held by a singleton,
 * so the test that sets it clears it again in a finally block.
 */
package com.ixmebex.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayTimeDialogsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Scans every broadcast intent recorded on the application's shadow and counts only those with
     * the time-out action, so other broadcasts never change the result.
     */
    private int timeOutBroadcasts() {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (TimeOverDialogActivity.ACTION_INTENT_TIME_OUT.equals(i.getAction())) n++;
        }
        return n;
    }

    @Test
    public void timeOverRemindsToRestOrSendsTheTimeOut() {
        TimeOverDialogActivity rest = Robolectric.buildActivity(TimeOverDialogActivity.class,
                TimeOverDialogActivity.newIntent(app, true)).setup().get();
        // newIntent(app, true) builds the rest reminder: it shows the rest text, and its confirm
        // click finishes the activity without broadcasting.
        assertEquals("您的遊戲時間已超過180分鐘，請休息一下。", ((TextView) rest.findViewById(R.id.tv_content)).getText().toString());
        rest.findViewById(R.id.tv_submit).performClick();
        assertTrue(rest.isFinishing());
        assertEquals(0, timeOutBroadcasts());

        TimeOverDialogActivity over = Robolectric.buildActivity(TimeOverDialogActivity.class,
                TimeOverDialogActivity.newIntent(app, false)).setup().get();
        assertEquals("已超過遊戲時間，請離開遊戲！", ((TextView) over.findViewById(R.id.tv_tip)).getText().toString());
        // The back key is consumed (dispatchKeyEvent returns true). Unlike the rest reminder, the
        // confirm click then sends one time-out broadcast but leaves the activity running.
        assertTrue(over.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        over.findViewById(R.id.tv_submit).performClick();
        assertFalse(over.isFinishing());
        assertEquals(1, timeOutBroadcasts());
    }

    @Test
    public void cantPlayHandsTheCloseToTheCertifyCallbackElseBroadcasts() {
        CantPlayDialogActivity first = Robolectric.buildActivity(CantPlayDialogActivity.class).setup().get();
        first.findViewById(R.id.tv_submit).performClick();
        assertTrue(first.isFinishing());
        // With no certify callback set, closing this dialog broadcasts the time-out.
        assertEquals(1, timeOutBroadcasts());

        // One-element array so the lambda can count calls while the captured local stays
        // effectively final.
        int[] closes = {0};
        CertifyFactory.getInstance().setCertifyCallBack(() -> closes[0]++);
        try {
            CantPlayDialogActivity second = Robolectric.buildActivity(CantPlayDialogActivity.class).setup().get();
            second.findViewById(R.id.tv_submit).performClick();
            assertEquals(1, closes[0]);
            // Still 1, carried over from the first activity: once a callback is set, the close
            // goes to it instead of broadcasting.
            assertEquals(1, timeOutBroadcasts());
        } finally {
            CertifyFactory.getInstance().setCertifyCallBack(null);
        }
    }
}
