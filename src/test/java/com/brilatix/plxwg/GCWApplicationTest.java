package com.brilatix.plxwg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.risk.check.ConfigStore;
import com.common.file.FileManager;
import com.common.lib.utils.MMKVPreferencesUtils;
import com.common.theone.base.StartHelperTest;
import com.common.lib.utils.ToastTools;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GCWApplicationTest {

    @Test
    public void sdkStartAfterConsentInitsStorageAndRunsTheRiskCheck() throws Exception {
        StandInServer.start();
        StartHelperTest.startSdk();
        GCWApplication.initCommonSDK();
        for (int i = 0; i < 500 && (ConfigStore.getConfig() == null
                || FileManager.getInstance().getFileFullUrl("dub-media/a.mp4").equals("dub-media/a.mp4")); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(FileManager.getInstance().getFileFullUrl("dub-media/a.mp4").contains("Signature="));
        assertTrue(ConfigStore.getConfig().isStartSwitch());
    }

    @Test
    public void startMakesStorageAndToastsUsable() {
        assertSame(RuntimeEnvironment.getApplication(), GCWApplication.getInstance());

        assertFalse(MMKVPreferencesUtils.INSTANCE.getBoolean("agreedPrivacy"));
        MMKVPreferencesUtils.INSTANCE.putBoolean("agreedPrivacy", true);
        assertTrue(MMKVPreferencesUtils.INSTANCE.getBoolean("agreedPrivacy"));

        ToastTools.INSTANCE.show("请输入反馈内容");
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
    }
}
