/*
 * Checks the unlock flow that guards paid actions, run from a bare fragment on the ad SDK's test
 * activity. unlock sets the pay-logic type and starts unlockFlow with a callback that only sets
 * the unlocked flag, so each test reads that flag to see whether the action went through. With
 * type 2, a dialog offers a reward video, and closing the dialog plays nothing. With type 1 and
 * the remote config loaded, an interstitial shows first and then the member page opens. Cancelling
 * the member page brings the dialog back without unlocking.
 */
package com.brilatix.plxwg.paylogic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.brilatix.plxwg.R;
import com.brilatix.plxwg.activitys.MemberActivity;
import com.brilatix.plxwg.dialogs.NewUnlockDialog;
import com.common.theone.base.StartHelperTest;
import com.torrivio.sdk.AdTests;
import java.time.Duration;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnlockFlowTest {
    /**
     * A one-element array so the Java lambda can set it; JUnit makes a new instance for each test,
     * so it starts false every time.
     */
    private final boolean[] unlocked = {false};
    private Fragment page;
    private View content;

    @Before
    public void setUp() throws Exception {
        AdTests.startSdk();
        FragmentActivity activity = AdTests.activity();
        content = activity.findViewById(android.R.id.content);
        page = new Fragment();
        // A fragment with no view, added by tag only; the flow's dialogs go into its child
        // fragment manager.
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
    }

    /** Runs the unlock flow of {@code payLogic} (the server's choice). */
    private void unlock(int payLogic) {
        PayLogicUtils.INSTANCE.setPayLogicType(payLogic);
        BusinessExtKt.unlockFlow(page, "enter_other", () -> {
            unlocked[0] = true;
            // Returns Unit.INSTANCE because a Kotlin function type expects it when called from
            // Java.
            return Unit.INSTANCE;
        });
        // Idling commits the dialog the flow shows before the test looks for it.
        shadowOf(getMainLooper()).idle();
    }

    private NewUnlockDialog dialog() {
        return (NewUnlockDialog) page.getChildFragmentManager().findFragmentByTag("UnlockDialog");
    }

    @Test
    public void watchingTheRewardVideoUnlocks() throws Exception {
        unlock(2); // no pay page, a reward video unlocks
        dialog().requireView().findViewById(R.id.tvUnlock).performClick();
        AdTests.waitFor(() -> AdTests.findText(content, "广告 887100005") != null);
        // Six seconds of looper time pass while the reward video plays; tapping 关闭 then runs the
        // callback.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        AdTests.findText(content, "关闭").performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(unlocked[0]);
    }

    @Test
    public void closingTheUnlockDialogPlaysNoVideo() {
        unlock(2);
        assertNotNull(dialog());
        dialog().requireView().findViewById(R.id.ivClose).performClick();
        shadowOf(getMainLooper()).idle();
        // After the close, no loadingDialog is present, and the callback never ran.
        assertNull(page.getChildFragmentManager().findFragmentByTag("loadingDialog"));
        assertFalse(unlocked[0]);
    }

    @Test
    public void payLogicOneShowsTheInterstitialThenThePayPageAndANonMemberLeavingItIsOfferedTheVideo() throws Exception {
        StartHelperTest.startSdk(); // the remote config: the unlock interstitial is on
        unlock(1);
        AdTests.waitFor(() -> AdTests.findText(content, "广告 887100003") != null);
        // While the interstitial shows, no activity has started, so the member page comes only
        // after it.
        assertNull(shadowOf(page.requireActivity()).getNextStartedActivity());
        AdTests.findText(content, "关闭").performClick();
        Intent[] pay = new Intent[1];
        // Assigning inside the condition keeps the started intent for the checks below.
        AdTests.waitFor(() -> (pay[0] = shadowOf(page.requireActivity()).getNextStartedActivity()) != null);
        assertEquals(MemberActivity.class.getName(), pay[0].getComponent().getClassName());
        // The unlock dialog is not shown while the member page is open.
        assertNull(dialog());
        // The member page returns cancelled. The flow then shows the unlock dialog again, and
        // nothing is unlocked.
        shadowOf(page.requireActivity()).receiveResult(pay[0], Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        assertNotNull(dialog());
        assertFalse(unlocked[0]);
    }
}
