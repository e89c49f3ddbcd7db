/*
 * Starts the ad SDK through AdTests and checks what it loaded and kept: the source list per
 * placement, the retry-code map and the saved service config. It then turns debug logging on and
 * watches ShadowLog to see that opening the first activity makes AdResultDispatcher pick a winner
 * for the reward-video placement. The logging flag is static, so it is switched off again in
 * finally.
 */
package com.torrivio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.data.sp.PreferencesManager;
import com.torrivio.sdk.utils.LogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSdkStartTest {

    @Test
    public void startLoadsAndKeepsTheConfigAndPreloadsWhatItMarks() throws Exception {
        AdTests.startSdk();

        List<SourceBean> interstitial = ConfigOperation.getSourceList("YOUR_INTERSTITIAL_AD_ID");
        assertEquals(2, interstitial.size());
        assertEquals("gdt", interstitial.get(0).getPlatform());
        assertEquals("1", interstitial.get(1).getGroupId());
        assertEquals("40006,20001", ConfigOperation.getAdRetryConfigMap().get("csj_retry_codes"));
        assertTrue(PreferencesManager.get().getAdServiceConfig().contains("YOUR_REWARD_VIDEO_AD_ID"));

        // the first activity preloads the reward video the config marks preloadStart (seen in the SDK's log)
        LogUtils.isShowDebugLog = true;
        try {
            AdTests.activity();
            // The winner log line names the placement, so matching on it confirms that the preload
            // ran for the reward-video id and not for another placement.
            AdTests.waitFor(() -> ShadowLog.getLogsForTag("TorriVioSDK").stream().anyMatch(log ->
                    log.msg.startsWith("AdResultDispatcher winner") && log.msg.contains("placementId=YOUR_REWARD_VIDEO_AD_ID")));
        } finally {
            LogUtils.isShowDebugLog = false;
        }
    }
}
