/*
 * Checks the uninstall-retention flow. PromotionManager.addDeleteCuts publishes two dynamic
 * launcher shortcuts in the background, and each shortcut opens one of the two retention
 * activities. Those activities start the activity class that was passed in, adding extras that
 * record which shortcut, and in the second page which reason, led there. The addDeleteCuts helper
 * waits until both shortcuts exist and sorts them by id, so indexes 0 and 1 refer to the same
 * shortcuts on every run. A plain Activity is both the host and the class returned to, so returned
 * intents are matched by its class name.
 */
package com.sdk.promotion;

import static com.sdk.promotion.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.promote.PromotionManager;
import com.sdk.promotion.ui.PromotionDeleteActivity;
import com.sdk.promotion.ui.PromotionDeleteTwoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Uninstall retention: the plan's launcher shortcuts open the retention pages, which lead back to the app. */
@RunWith(RobolectricTestRunner.class)
public class RetentionTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        PromotionHelper.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void uninstallShortcutOpensMultiReasonPageThatLeadsBackToApp() {
        List<ShortcutInfoCompat> shortcuts = addDeleteCuts();
        // Shortcut 0 carries the uninstall label and opens PromotionDeleteActivity.
        assertEquals("卸载", shortcuts.get(0).getShortLabel().toString());
        PromotionDeleteActivity page = Robolectric.buildActivity(PromotionDeleteActivity.class,
                shortcuts.get(0).getIntent()).setup().get();
        TextView confirm = page.findViewById(R.id.tv_confirm);
        // Confirm stays disabled until a reason is picked. Three reasons are listed, and tapping
        // the second one enables confirm.
        assertFalse(confirm.isEnabled());
        RecyclerView reasons = page.findViewById(R.id.rv_reason);
        assertEquals(3, reasons.getAdapter().getItemCount());
        reasons.getChildAt(1).performClick();
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        // Confirming opens a dialog. Its take-another-look button returns to the app with
        // shortcutNum 1 and finishes the page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("再看看", ((TextView) dialog.findViewById(R.id.tv_start_app)).getText().toString());
        dialog.findViewById(R.id.tv_start_app).performClick();
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(Activity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("shortcutNum"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void secondShortcutOpensSingleReasonPage() {
        PromotionDeleteTwoActivity page = Robolectric.buildActivity(PromotionDeleteTwoActivity.class,
                addDeleteCuts().get(1).getIntent()).setup().get();
        assertEquals("清理空间", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView reasons = page.findViewById(R.id.rv_reason);
        reasons.getChildAt(0).performClick();
        // A single tap on a reason returns straight to the app. For the first reason the intent
        // carries shortcutNum 2 and contentNum 1.
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals("2", back.getStringExtra("shortcutNum"));
        assertEquals("1", back.getStringExtra("contentNum"));

        page.findViewById(R.id.tv_delete).performClick();
        // The delete button starts an intent whose data is the package: URI of this app.
        assertEquals("package:" + app.getPackageName(), shadowOf(page).getNextStartedActivity().getDataString());

        // a plan without a shortcut style still opens the page and leads back to the app
        PromotionDeleteTwoActivity plain = Robolectric.buildActivity(PromotionDeleteTwoActivity.class,
                PromotionDeleteTwoActivity.createIntent(app, new PlanBean(), 0, Activity.class.getName())).setup().get();
        plain.findViewById(R.id.tv_start_app).performClick();
        assertEquals(Activity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
    }

    private List<ShortcutInfoCompat> addDeleteCuts() {
        PromotionManager.getInstance().addDeleteCuts(activity, "YOUR_PROMOTION_APP_ID", Activity.class);
        // Shortcuts are published off the main thread, so wait until both are present.
        waitFor(() -> ShortcutManagerCompat.getDynamicShortcuts(app).size() == 2);
        List<ShortcutInfoCompat> shortcuts = new ArrayList<>(ShortcutManagerCompat.getDynamicShortcuts(app));
        // Dynamic shortcuts come back in no guaranteed order, so sorting by id fixes which one is
        // first.
        shortcuts.sort((a, b) -> a.getId().compareTo(b.getId()));
        return shortcuts;
    }
}
