/*
 * Checks that starting the SDK and then the app's common initialization both set up file URLs and
 * load the risk config.
 */
package com.brilatix.plxwg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.risk.check.ConfigStore;
import com.common.file.FileManager;
import com.common.theone.base.StartHelperTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GCWApplicationTest {

    @Test
    public void sdkStartAfterConsentInitsStorageAndRunsTheRiskCheck() throws Exception {
        StandInServer.start();
        StartHelperTest.startSdk();
        GCWApplication.initCommonSDK();
        // Turns the main looper up to 500 times, about 10 s, until ConfigStore holds a config and
        // getFileFullUrl stops returning the path unchanged. The asserts then require a URL with a
        // signature and startSwitch on.
        for (int i = 0; i < 500 && (ConfigStore.getConfig() == null
                || FileManager.getInstance().getFileFullUrl("dub-media/a.mp4").equals("dub-media/a.mp4")); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(FileManager.getInstance().getFileFullUrl("dub-media/a.mp4").contains("Signature="));
        assertTrue(ConfigStore.getConfig().isStartSwitch());
    }
}
