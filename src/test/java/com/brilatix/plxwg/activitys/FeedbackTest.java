/*
 * Drives the feedback, demand-collection and about pages against the local server that
 * StandInServer starts, checking both what the user sees and what the server stored. Each test
 * builds its page with setup() and clicks real views by id. It then uses Loop.until to wait in
 * real time for the asynchronous submit to finish the activity. stored() then searches
 * PlatformEndpoints.FEEDBACK, the shared list the server's feedback endpoint fills.
 */
package com.brilatix.plxwg.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brilatix.plxwg.Loop;
import com.brilatix.plxwg.R;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.PlatformEndpoints;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Runs before every test so that each page's submit request has a server to reach.
     */
    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    /**
     * Matches by substring on each entry's "content" field, so it still matches if the page adds
     * text around the typed words; String.valueOf turns a missing field into "null" rather than
     * throwing.
     */
    private static boolean stored(String text) {
        // Holding the list's own monitor keeps the scan consistent with any writer that locks the
        // same list while adding feedback.
        synchronized (PlatformEndpoints.FEEDBACK) {
            for (Map<String, Object> f : PlatformEndpoints.FEEDBACK) if (String.valueOf(f.get("content")).contains(text)) return true;
        }
        return false;
    }

    @Test
    public void feedbackIsSentAndBlankTextRefused() {
        UserFeedBackActivity page = Robolectric.buildActivity(UserFeedBackActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.edFeedBackContent)).setText("   ");
        page.findViewById(R.id.tvFeedback).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.edFeedBackContent)).setText("希望多一些模板");
        page.findViewById(R.id.tvFeedback).performClick();
        // Loop.until returns true only if the page finished within 10 000 ms, which happens after
        // the submit is answered.
        assertTrue(Loop.until(page::isFinishing, 10000));
        assertTrue(stored("希望多一些模板"));
    }

    @Test
    public void demandTagsFillTheTextThatIsSent() {
        DemandCollectActivity page = Robolectric.buildActivity(DemandCollectActivity.class).setup().get();
        RecyclerView tags = page.findViewById(R.id.recyclerview);
        // Gives the tag list up to 2 s to lay out its five tags; the result is not asserted, so a
        // shorter list surfaces only when getChildAt is used below.
        Loop.until(() -> tags.getChildCount() == 5, 2000);
        EditText text = page.findViewById(R.id.edFeedBackContent);

        // A tag click toggles it: the first click puts its label, padded with one space on each
        // side, into the text box, and the second click takes it out again, leaving "".
        tags.getChildAt(2).performClick();
        assertEquals(" 搞笑类 ", text.getText().toString());
        tags.getChildAt(2).performClick();
        assertEquals("", text.getText().toString());

        // With a condition that is never true, Loop.until is simply a full 100 ms real-time wait.
        Loop.until(() -> false, 100); // the tags are laid out again after the text changed
        // Tag 1's label is the text that stored() later looks for in the submitted content.
        tags.getChildAt(1).performClick();
        page.findViewById(R.id.tvFeedback).performClick();
        assertTrue(Loop.until(page::isFinishing, 10000));
        assertEquals("提交成功，谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("定制化需求"));
    }

    @Test
    public void aboutShowsVersionAndTheBuiltInFilingNumber() {
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Both texts are compared as fixed strings, so any change to the version name or the
        // built-in text must also be made here.
        assertEquals("V:1.0.2", ((TextView) page.findViewById(R.id.tvAppVersion)).getText().toString());
        assertEquals("粤ICP备2022035377号-9A", ((TextView) page.findViewById(R.id.tvFiling)).getText().toString());
    }
}
