package com.brilatix.plxwg.wxapi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.common.theone.base.StartHelper;
import com.common.theone.base.StepListener;
import com.common.theone.base.TheoneInitConfig;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The WeChat app, for tests: installed on the test device with WeChat's signing certificate (the one the served
 * OpenSDK checks), and answering a request the way WeChat does: the OpenSDK's own message intent to the app's wxapi
 * page, with WeChat's token.
 */
public final class WeChatApp {
    private WeChatApp() {
    }

    public static void install() throws Exception {
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) field.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Sends {@code resp} to the app's {@code page} and runs that page; returns it. */
    public static <T extends Activity> T answer(BaseResp resp, Class<T> page) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the app's own request to WeChat, which WeChat has taken
        }
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = page.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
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
