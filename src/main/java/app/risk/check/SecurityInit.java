/*
 * Starts SecurityDevice with the config's aliAppKey and reports the outcome through InitCallback.
 * Code 10000 marks initialized before onSuccess runs; any other code calls onFailure. The public
 * static flags are shared process-wide, and reset clears only initialized and initMessage, leaving
 * ready and enabled as they were.
 */
package app.risk.check;

import android.content.Context;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;

public class SecurityInit {
    public static boolean initialized = false;
    public static String initMessage = "";

    public static boolean ready = false;
    public static boolean enabled = false;

     public static void reset() {
        initialized = false;
        initMessage = "";
    }
    /**
     * config is read at once, so a null config throws here; callback is used later, from the
     * listener.
     */
    public static void init(Context context, ConfigBean config, final InitCallback callback) {
        SecurityDevice.getInstance().init(context, config.getAliAppKey(), new SecurityInitListener() {
            @Override
            public void onInitFinish(int code) {
                // Only 10000 counts as success, and initialized is set first so onSuccess already
                // sees it true.
                if (10000 == code) {
                    initialized = true;
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    public interface InitCallback {
        void onSuccess();
        void onFailure();
    }
}
