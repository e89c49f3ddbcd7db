/*
 * Checks that TheoneclickAgent logs each event under the tag "TheoneclickAgent" as its name, a
 * space and its parameters as JSON in insertion order, read back through ShadowLog.
 */
package com.ixmebex.analytics;

import static org.junit.Assert.assertEquals;

import com.ixmebex.analytics.event.TheoneEvent;
import com.ixmebex.analytics.video.ModuleType;
import com.ixmebex.analytics.video.VideoEventUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TheoneclickAgentTest {

    @Test
    public void eventsAreRecordedWithTheirParameters() {
        TheoneEvent base = new TheoneEvent().putEnum("source", "csjm");
        // putAll copies base's source entry ahead of bingPrice, and bingPrice stays a JSON number
        // rather than a string.
        TheoneclickAgent.onEvent(RuntimeEnvironment.getApplication(), "adRequest", new TheoneEvent().putAll(base).put("bingPrice", 12));
        // Logged as video_play with module as the enum name SEARCH; the null argument leaves no
        // key, so the JSON has seven fields.
        VideoEventUtils.onStopEvent(RuntimeEnvironment.getApplication(), ModuleType.SEARCH, "7", "搞笑", "v1", null, "1", "300", "9000");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TheoneclickAgent");
        assertEquals("adRequest {\"source\":\"csjm\",\"bingPrice\":12}", logs.get(0).msg);
        assertEquals("video_play {\"module\":\"SEARCH\",\"typeId\":\"7\",\"typeTitle\":\"搞笑\",\"resId\":\"v1\",\"type\":\"1\","
                + "\"position\":\"300\",\"duration\":\"9000\"}", logs.get(1).msg);
    }
}
