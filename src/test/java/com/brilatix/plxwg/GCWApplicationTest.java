package com.brilatix.plxwg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.common.lib.utils.MMKVPreferencesUtils;
import com.common.lib.utils.ToastTools;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GCWApplicationTest {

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
