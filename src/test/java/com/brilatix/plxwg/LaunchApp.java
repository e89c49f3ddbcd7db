package com.brilatix.plxwg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import com.brilatix.plxwg.content.WaitKt;
import com.brilatix.plxwg.wxapi.WeChatApp;
import standin.StandInServer;

/**
 * Starts the stand-in server, then the app's launcher activity in Robolectric's Android environment from a plain main():
 * JUnit is only the carrier (surefire does not pick this class: its name does not end in Test).
 * -Dapp.runMillis=N keeps the main looper turning for N ms; -Dapp.screenshot=FILE.png draws the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        System.out.println("APP stand-in server at " + StandInServer.start());
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        String name = found.get(0).activityInfo.name;
        System.out.println("APP launching " + name + " (application " + app.getClass().getName() + ")");
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("APP " + name + " is not in the build");
            return;
        }
        install();
        WeChatApp.install(); // the device has WeChat (its stand-in)
        // the activities started, in order, each with the intent that started it and the activity it was started from
        List<ActivityController<? extends Activity>> started = new ArrayList<>();
        Map<Activity, Activity> callers = new HashMap<>();
        started.add(Robolectric.buildActivity(cls, main.setClassName(app, name)).setup());
        Activity a = started.get(0).get();

        // -Dapp.tap=id1,text:T,id2,scroll:id3,shortcut:id4,wait:S,back: the user taps these views in turn (or the view
        // showing the text T on top, or flings the list to its end, or opens the launcher shortcut, or waits S s more, or
        // presses back), each once when it shows and can be tapped, and 3 s after the one before (e.g. tvAgree)
        List<String> taps = new ArrayList<>();
        for (String t : System.getProperty("app.tap", "").split(",")) if (!t.trim().isEmpty()) taps.add(t.trim());
        long runMillis = Long.getLong("app.runMillis", 500);
        long end = System.currentTimeMillis() + runMillis, nextTap = 0;
        Map<View, Long> windows = new HashMap<>();
        Map<WebView, String> pages = new HashMap<>();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(16);
            if (!taps.isEmpty() && System.currentTimeMillis() >= nextTap && (taps.get(0).startsWith("wait:") || taps.get(0).equals("back"))) {
                System.out.println("APP " + taps.get(0));
                if (taps.get(0).equals("back")) a.onBackPressed();
                nextTap = System.currentTimeMillis() + (taps.get(0).equals("back") ? 3000 : Long.parseLong(taps.get(0).substring(5)) * 1000);
                taps.remove(0);
            }
            // shortcut:ID: the user opens the app's launcher shortcut ID
            if (!taps.isEmpty() && taps.get(0).startsWith("shortcut:") && System.currentTimeMillis() >= nextTap) {
                for (ShortcutInfoCompat c : ShortcutManagerCompat.getDynamicShortcuts(app)) {
                    if (!c.getId().equals(taps.get(0).substring(9))) continue;
                    System.out.println("APP the launcher opens the shortcut " + c.getShortLabel());
                    started.add(Robolectric.buildActivity(Class.forName(c.getIntent().getComponent().getClassName()).asSubclass(Activity.class), c.getIntent()).setup());
                    a = started.get(started.size() - 1).get();
                    taps.remove(0);
                    nextTap = System.currentTimeMillis() + 3000;
                    break;
                }
            }
            for (View w : new ArrayList<View>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"))) {
                // each window that opens is shown once it has been up for a second (its content has loaded)
                long since = windows.computeIfAbsent(w, k -> System.currentTimeMillis());
                if (since > 0 && System.currentTimeMillis() - since > 1000) {
                    System.out.println("APP window opened: " + texts(w, new StringBuilder()));
                    windows.put(w, 0L);
                }
                finishPageLoads(w, pages);
                if (taps.isEmpty() || System.currentTimeMillis() < nextTap) continue;
                String view = taps.get(0).replace("scroll:", "");
                // the view on screen, as a finger finds it: a pager's pages off screen hold views with the same ids and texts
                boolean byText = view.startsWith("text:");
                int id = app.getResources().getIdentifier(view, "id", app.getPackageName());
                View shown = WaitKt.shown(w, x -> (byText ? WaitKt.showsText(x, view.substring(5)) : x.getId() == id)
                    && (byText ? tappable(x) : x).getGlobalVisibleRect(new Rect()));
                View v = byText ? tappable(shown) : shown;
                if (v != null && (!view.equals(taps.get(0)) || v.isClickable() && v.isEnabled())) {
                    System.out.println("APP " + (view.equals(taps.get(0)) ? "tap" : "scroll") + " #" + view + " in the window " + texts(w, new StringBuilder()));
                    if (view.equals(taps.get(0))) v.performClick();
                    else v.scrollBy(0, 100_000);
                    taps.remove(0);
                    nextTap = System.currentTimeMillis() + 3000;
                }
            }
            // the activities the app starts are started and shown in turn
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("APP the app starts " + next.getComponent().getClassName());
                started.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                callers.put(started.get(started.size() - 1).get(), a);
            } else if (next != null) {
                System.out.println("APP the app asks the system for " + next.getAction() + " " + next.getData() + " " + next.getType());
            }
            // an activity that finishes goes, and the one that started it for a result gets it
            for (ActivityController<? extends Activity> c : new ArrayList<>(started)) {
                if (!c.get().isFinishing()) continue;
                System.out.println("APP finished " + c.get().getClass().getName());
                c.pause().stop().destroy();
                started.remove(c);
                Activity caller = callers.remove(c.get());
                try {
                    if (caller != null && !caller.isFinishing()) shadowOf(caller).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
            }
            a = started.isEmpty() ? a : started.get(started.size() - 1).get();
        }
        View root = a.getWindow().getDecorView();
        System.out.println("APP resumed: " + a + "; view tree:");
        dump(root, "  ");

        for (View w : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (w != root) System.out.println("APP window on top: " + texts(w, new StringBuilder()));
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("APP notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                + " progress " + n.extras.getInt(Notification.EXTRA_PROGRESS) + "/" + n.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        }
        for (ShortcutInfoCompat c : ShortcutManagerCompat.getDynamicShortcuts(app)) {
            System.out.println("APP launcher shortcut: " + c.getShortLabel() + " -> " + c.getIntent().getComponent().getClassName());
        }
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) System.out.println("APP toast: " + ReflectionHelpers.getField(shadowOf(t), "text"));

        String shot = System.getProperty("app.screenshot");
        if (shot != null && !shot.isEmpty()) {
            int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream(shot)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
            System.out.println("APP screenshot " + w + "x" + h + " -> " + shot);
        }
    }

    /** The app installed on a device with free storage: the manifest's permissions granted (the start and the tests install it so). */
    public static void install() throws PackageManager.NameNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
    }

    /** A page that a WebView under v loads finishes loading, once per URL (its script does not run here). */
    private static void finishPageLoads(View v, Map<WebView, String> pages) {
        String url = v instanceof WebView ? shadowOf((WebView) v).getLastLoadedUrl() : null;
        if (url != null && !url.equals(pages.put((WebView) v, url)) && shadowOf((WebView) v).getWebViewClient() != null) {
            shadowOf((WebView) v).getWebViewClient().onPageFinished((WebView) v, url);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) finishPageLoads(((ViewGroup) v).getChildAt(i), pages);
    }

    /** v or its nearest ancestor that takes a tap (a list's row takes the tap on its text). */
    private static View tappable(View v) {
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** The texts shown under v, in order. */
    private static StringBuilder texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.append('"').append(((TextView) v).getText()).append("\" ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static void dump(View v, String indent) {
        String id = v.getId() != View.NO_ID && v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : v instanceof WebView ? " " + ((WebView) v).getUrl() : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
            + " [" + v.getWidth() + "x" + v.getHeight() + (v.getVisibility() == View.VISIBLE ? "" : " hidden") + (v.isSelected() ? " selected" : "") + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        try { return " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return " #" + v.getId(); }
    }
}
