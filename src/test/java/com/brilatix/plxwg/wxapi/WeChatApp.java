package com.brilatix.plxwg.wxapi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.common.theone.base.StartHelper;
import com.common.theone.base.StepListener;
import com.common.theone.base.TheoneInitConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * WeChat on the test device: installs the WeChat stand-in (stubs/, com.tencent.mm.plugin.base.stub.WXEntryActivity)
 * and lets it take the app's requests, as the program's start does.
 */
public final class WeChatApp {
    private WeChatApp() {
    }

    public static void install() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(com.tencent.mm.plugin.base.stub.WXEntryActivity.packageInfo());
    }

    /** WeChat takes the app's request and its user answers it (login: consent; pay: leaves unpaid); returns the app's page that got the answer. */
    public static Activity open() throws Exception {
        Intent[] request = new Intent[1];
        await(() -> (request[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ConstantsAPI.WXApp.WXAPP_MSG_ENTRY_CLASSNAME, request[0].getComponent().getClassName());
        Robolectric.buildActivity(com.tencent.mm.plugin.base.stub.WXEntryActivity.class, request[0]).setup();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(answer.getComponent().getClassName()).asSubclass(Activity.class), answer).setup().get();
    }

    /** WeChat answers the app's request with {@code resp} (what its user does is the test's); runs and returns {@code page}. */
    public static <T extends Activity> T answer(BaseResp resp, Class<T> page) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the app's own request to WeChat, which WeChat has taken
        }
        com.tencent.mm.plugin.base.stub.WXEntryActivity.answer(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName(), resp);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Starts the stand-in server and the app's SDK as the splash screen does (consent given, config loaded). */
    public static void startApp() throws Exception {
        StandInServer.start();
        List<Boolean> started = new ArrayList<>();
        StartHelper helper = new StartHelper(RuntimeEnvironment.getApplication(), true);
        helper.startApp(new StepListener() {
            @Override
            public void onAgreement(boolean success) {
                helper.initConfig(new TheoneInitConfig.Builder().build());
            }

            @Override
            public void onInitFinish(boolean success) {
                started.add(success);
            }
        });
        await(() -> !started.isEmpty());
        assertEquals(List.of(true), started);
    }

    /** Turns the main looper (and waits for the worker threads) until {@code done}, at most ~15 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
