package app.risk.check;

import android.os.Handler;
import android.os.Looper;

import com.ixmebex.risk.RiskCallback;

import java.util.ArrayList;

/**
 * Judges a run and hands the verdict to the app's RiskCallback on the main thread: the first result whose code isn't
 * 200 is the risk found; a run that found none, or in which no check ran, is 200.
 */
public class ResultReporter {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void reportResult(ArrayList<DetectResult> results, DetectType type, ConfigBean config, RiskCallback callback) {
        DetectResult found = null;
        for (DetectResult r : results) {
            AppLog2.i("RiskControl", type.label + "===>>> " + r.getMode().label + " " + r.getStep().getCost() + "ms : " + r.getResult());
            if (found == null && r.getResult().getCode() != CheckResults.PASS) {
                found = r;
            }
        }
        if (found == null) {
            deliver(callback, CheckResults.PASS, "");
        } else {
            CheckResult result = found.getResult();
            deliver(callback, result.getCode(), found.getMode().label + ":" + result.getScene() + ":" + result.getMsg());
        }
    }

    /** A user the server has blacklisted: reported with the code given. */
    public static void reportResult(ConfigBean config, DetectType type, int code, RiskCallback callback) {
        deliver(callback, code, type.label + ":用户被拉黑");
    }

    /** No check ran (no config, a switch off, nothing configured, cooling down). */
    public static void reportError(RiskCallback callback, String msg) {
        deliver(callback, CheckResults.PASS, msg);
    }

    private static void deliver(final RiskCallback callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(code, msg);
            }
        });
    }
}
