/*
 * Runs the update flow. UpdateFactory.checkUpdate reads the StandInServer's update config,
 * RiskEndpoints.update, and starts UpdateDialogActivity from the host. The dialog shows the
 * message, downloads the package on click and then starts an install intent through a
 * FileProvider. UpdateListener calls are recorded as strings in heard. setUp resets the dialog's
 * static lastShowTime and showSource by reflection, because a second check within the cooldown
 * starts no dialog. Tests that change the shared update JSON restore it in finally.
 */
package com.ixmebex.update;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.common.theone.R;
import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.interfaces.common.factory.UpdateFactory;
import com.common.theone.interfaces.common.factory.UpdateListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import standin.RiskEndpoints;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private Application app;
    private Activity host;
    /**
     * Records listener calls in order; progress is recorded as "progress N".
     */
    private final List<String> heard = new ArrayList<>();
    private final UpdateListener listener = new UpdateListener() {
        @Override public void onUpdatePageShow(View view) { heard.add("show"); }
        @Override public void onClickUpdate() { heard.add("update"); }
        @Override public void onClickCancel() { heard.add("cancel"); }
        @Override public void onClickInstall() { heard.add("install"); }
        @Override public void onProcess(int progress) { heard.add("progress " + progress); }
    };

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        TheoneSDKApplication.preInitSdk(app, false, ok -> { });
        ReflectionHelpers.setStaticField(UpdateDialogActivity.class, "lastShowTime", -1L);
        ReflectionHelpers.setStaticField(UpdateDialogActivity.class, "showSource", -1);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Unlike StartHelperTest.await, this asserts nothing, so check() can return null after about
     * 10 s and callers make their own assertions.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the update check from the host screen and returns the dialog it starts, or null. */
    private UpdateDialogActivity check() throws InterruptedException {
        UpdateFactory.getInstance().checkUpdate(host, -1, listener);
        Intent[] started = new Intent[1];
        // The intent goes into a one-element array because the lambda can only capture effectively
        // final locals.
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        return started[0] == null ? null : Robolectric.buildActivity(UpdateDialogActivity.class, started[0]).setup().get();
    }

    @Test
    public void updateDownloadsThePackageAndInstallsItThroughTheFileProvider() throws Exception {
        UpdateDialogActivity dialog = check();
        assertNotNull(dialog);
        assertEquals(RiskEndpoints.update.get("message").getAsString(),
                ((TextView) dialog.findViewById(R.id.theone_tv_desc)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.theone_tv_cancel_update).getVisibility());

        // The click is expected to report update, download with progress up to 100, then report
        // install.
        dialog.findViewById(R.id.theone_tv_start_update).performClick();
        await(() -> heard.contains("install"));

        assertEquals("show", heard.get(0));
        assertEquals("update", heard.get(1));
        assertTrue(heard.toString(), heard.contains("progress 100"));
        // The package is saved as the app's package name plus ".apk" in the dialog's external apk
        // folder, and its length must equal apkSize from the config.
        File apk = new File(dialog.getExternalFilesDir("apk"), app.getPackageName() + ".apk");
        assertEquals(RiskEndpoints.update.get("apkSize").getAsLong(), apk.length());
        Intent install = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI's authority is the update FileProvider's, not a file path.
        assertEquals("com.brilatix.plxwg.update.provider", install.getData().getAuthority());
        // After the download the start button's text changes to the install label.
        assertEquals("立即安装", ((TextView) dialog.findViewById(R.id.theone_tv_start_update)).getText().toString());
    }

    @Test
    public void forcedUpdateHidesCancelAndTheCheckCoolsDown() throws Exception {
        // Shared config changed for this test only; the finally block sets it back.
        RiskEndpoints.update.addProperty("forcedUpdate", true);
        try {
            UpdateDialogActivity dialog = check();
            assertEquals(View.GONE, dialog.findViewById(R.id.theone_tv_cancel_update).getVisibility());
            // A check made right after a shown dialog starts none, so check() returns null.
            assertNull("within 15 s", check());
        } finally {
            RiskEndpoints.update.addProperty("forcedUpdate", false);
        }
    }

    @Test
    public void aFailedDownloadGivesBackTheButtons() throws Exception {
        String apk = RiskEndpoints.update.get("apk").getAsString();
        // Pointing apk at a path the server lacks makes the download fail.
        RiskEndpoints.update.addProperty("apk", "standin/missing.apk");
        try {
            UpdateDialogActivity dialog = check();
            View start = dialog.findViewById(R.id.theone_tv_start_update);
            start.performClick();
            // The start button is hidden while downloading and comes back, with cancel, once the
            // download fails.
            assertEquals(View.GONE, start.getVisibility());
            await(() -> start.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, start.getVisibility());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.theone_tv_cancel_update).getVisibility());
        } finally {
            RiskEndpoints.update.addProperty("apk", apk);
        }
    }
}
