/*
 * Exercises JumpHandler.handleJump for each kind of promotion plan and checks which intent each
 * plan starts. Before every test, StandInServer is started, PromotionHelper is initialised with
 * the application, and a plain Activity is built to host the jumps, in that order. Results are
 * read back through Robolectric's shadows: the started-activity queues of the activity and the
 * application, the notification manager, and the package manager. The app-jump test edits the
 * package manager's installed packages and resolve infos to switch the outcome between the market
 * and a launch of the app.
 */
package com.sdk.promotion;

import static com.sdk.promotion.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sdk.promotion.entity.CpsConfig;
import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.receivers.DownloadEventReceiver;
import com.sdk.promotion.ui.PromotionWebActivity;
import com.sdk.promotion.util.JumpHandler;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** A promotion's click: JumpHandler opens the app, the market, the landing page, or downloads and installs the APK. */
@RunWith(RobolectricTestRunner.class)
public class JumpHandlerTest {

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
    public void downloadJumpFetchesApkWithProgressAndOffersInstall() {
        PlanBean plan = new PlanBean();
        // Jump type 2 downloads the APK from the plan's jumpLine. The file is named after the
        // package and placed in the app's external Download directory.
        plan.setJumpType(2);
        plan.setPkgName("com.demo.photoedit");
        plan.setAppName("修图助手");
        plan.setJumpLine(StandInServer.baseUrl() + "promotion/v1/apk?pkg=com.demo.photoedit");
        assertTrue(JumpHandler.handleJump(activity, plan));

        // The download runs off the main thread, so the test turns the looper until the install
        // intent has been started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        File apk = new File(app.getExternalFilesDir("Download"), "com.demo.photoedit.apk");
        // The size check only shows the response body was written to the file, not merely that an
        // empty file was created.
        assertTrue(apk.length() > 256 * 1024);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download notification uses id 9999. Its final state holds 100 percent progress and
        // the download-complete, tap-to-install text.
        Notification done = shadowOf(manager).getNotification(9999);
        assertEquals("下载完成，点击安装", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(100, done.extras.getInt(Notification.EXTRA_PROGRESS));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // the notification's tap
        new DownloadEventReceiver().onReceive(app, new Intent("notification_apk_click")
                .putExtra("progress", 100).putExtra("filePath", apk.getPath()));
        // Given progress 100 and the file's path, the receiver opens the same APK URI as the
        // automatic install intent did.
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void appJumpLaunchesInstalledAppElseOpensMarket() {
        PlanBean plan = new PlanBean();
        // Jump type 1 opens the app by package name. With nothing installed, it falls back to the
        // market details URI for that package.
        plan.setJumpType(1);
        plan.setPkgName("com.demo.musicbox");
        assertTrue(JumpHandler.handleJump(activity, plan));
        assertEquals("market://details?id=com.demo.musicbox", shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.demo.musicbox";
        shadowOf(app.getPackageManager()).installPackage(info);
        // installed, but without a launcher activity yet
        assertTrue(JumpHandler.handleJump(activity, plan));
        // An installed package alone isn't enough: with no launcher activity resolving for it, the
        // jump still goes to the market.
        assertEquals("market://details?id=com.demo.musicbox", shadowOf(activity).getNextStartedActivity().getDataString());
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = "com.demo.musicbox";
        main.activityInfo.name = "com.demo.musicbox.Main";
        // Registering a MAIN/LAUNCHER resolve info for the package is what makes the next jump
        // start the app itself rather than the market.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.demo.musicbox"), main);
        assertTrue(JumpHandler.handleJump(activity, plan));
        assertEquals("com.demo.musicbox", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void webJumpOpensLandingPageAndNothingElseIsNoJump() {
        PlanBean plan = new PlanBean();
        plan.setMarketMethod(2);
        // A plan with marketMethod 2 but no URL config isn't handled, so handleJump returns false.
        assertTrue(!JumpHandler.handleJump(activity, plan));
        CpsConfig urls = new CpsConfig();
        urls.setClick_url(StandInServer.baseUrl() + "promotion/v1/landing?planId=p1003");
        plan.setUrlConfig(urls);
        // Once click_url is set, the same plan is handled by starting PromotionWebActivity.
        assertTrue(JumpHandler.handleJump(activity, plan));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromotionWebActivity.class.getName(), web.getComponent().getClassName());
        // Building the page from the captured intent shows that the click URL is carried through
        // and loaded by the WebView, the first child of the content view.
        PromotionWebActivity page = Robolectric.buildActivity(PromotionWebActivity.class, web).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        assertEquals(urls.getClick_url(), shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
