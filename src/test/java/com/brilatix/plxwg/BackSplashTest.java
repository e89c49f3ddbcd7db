/*
 * Checks that returning to the app after a long enough absence starts BackSplashActivity.
 * returnAfter sets up AboutUsActivity and stops it. It then advances the main looper's clock by
 * the given duration, resumes the activity and returns the next started activity, or null if none
 * was started. An absence of 31 s is expected to start the splash and one of 5 s to start nothing,
 * so the threshold lies between the two.
 */
package com.brilatix.plxwg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.brilatix.plxwg.activitys.AboutUsActivity;
import com.brilatix.plxwg.activitys.BackSplashActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BackSplashTest {

    @Before
    public void init() throws Exception {
        StandInServer.start();
        GCWApplication.initCommonSDK();
    }

    private Intent returnAfter(Duration away) {
        ActivityController<AboutUsActivity> page = Robolectric.buildActivity(AboutUsActivity.class).setup();
        // Cleared so that only a start caused by the return is seen, and not one left over from
        // setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(away);
        page.start().resume();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void returningAfterTheIntervalShowsTheBackSplash() {
        Intent started = returnAfter(Duration.ofSeconds(31));
        assertEquals(BackSplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shortAbsenceShowsNothing() {
        assertNull(returnAfter(Duration.ofSeconds(5)));
    }
}
