package com.torrivio.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.common.theone.base.TheoneSDKApplication;
import com.sdk.promotion.PromotionHelper;
import com.torrivio.sdk.data.config.ConfigOperation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Test support: the SDK started against the stand-in server, a host activity, waiting, finding views. */
public final class AdTests {
    private AdTests() {
    }

    /** Starts the stand-in server and the SDK, and waits for the placement config. */
    public static Application startSdk() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the platform SDK starts first, as in the app: the ad config request goes through its gateway
        List<Boolean> platform = new ArrayList<>();
        TheoneSDKApplication.preInitSdk(app, false, platform::add);
        waitFor(() -> !platform.isEmpty());
        ConfigOperation.clearConfigCache();
        TorriVioSDK.init(app);
        PromotionHelper.init(app);
        waitFor(() -> ConfigOperation.getSourceList("c78c8e05b642b081") != null);
        return app;
    }

    public static FragmentActivity activity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    /** Turns the main looper until condition holds (work on other threads gets real time), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The first TextView under root whose text starts with prefix, or null. */
    public static TextView findText(View root, String prefix) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
