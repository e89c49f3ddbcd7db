/*
 * Serves as the base for a single risk check. Callers call init and setListener, then start, which
 * starts the stopwatch and runs execute. Subclasses must eventually call reportResult, which may
 * happen later from asynchronous callbacks. That call stops the stopwatch and forwards the result,
 * the timing and getType to the listener. Exceptions thrown synchronously from execute become an
 * error result instead.
 */
package app.risk.check;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public abstract class RiskCheckTask {

    private ConfigBean config;
    private DetectType mode;

    public ConfigBean getConfig() {
        return config;
    }

    private Context context;
    private final CheckStep stopwatch=new CheckStep();
    public interface ResultListener {
        void onResult(CheckResult result, CheckStep stopwatch, CheckMode type);
    }

    private ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * The stopwatch is stopped on every call; with no listener set the result is dropped.
     */
    public void reportResult(CheckResult result) {
        stopwatch.stop(System.currentTimeMillis());
        if (listener != null) {
            listener.onResult(result, stopwatch, getType());
        }
    }
    public void init(Context context, ConfigBean config, DetectType mode) {
        this.context = context;
        this.config = config;
        this.mode = mode;
    }
    protected abstract void execute();

    public DetectType getMode() {
        return mode;
    }

    protected Context getContext() {
        return context;
    }
    public void start() {
        stopwatch.start(System.currentTimeMillis());
        try {
            execute();
        } catch (Exception e) {
            // The stack trace is flattened to one line and cut to 500 characters, then prefixed
            // with a space. An 800-character trace keeps its first 500, and an empty trace with a
            // null message becomes " null".
            String trace = Log.getStackTraceString(e);
            if(TextUtils.isEmpty(trace)) {
                trace= e.getMessage();
            }else {
                trace= trace.replace("\n","");
            }
            if(trace != null && trace.length()>500) {
                trace=trace.substring(0,500);
            }
            trace=" "+trace;
            reportResult(CheckResults.error(trace));
        }
    }

    public abstract CheckMode getType();
}
