/*
 * Counts how many of seven Build fields contain one of the virtual-device marks, and turns any
 * nonzero count into a build_state risk that names the matched field values.
 */
package app.risk.check;

import android.content.Context;
import android.os.Build;

/**
 * Environment state index: the number of build fields that carry a virtual device's mark. Any mark is a risk.
 */
public class BuildStateChecker {
    private static final String[] MARKS = {"generic", "goldfish", "ranchu", "vbox", "emulator", "genymotion", "sdk_gphone", "google_sdk"};

    public static CheckResult getState(Context context) {
        int index = 0;
        StringBuilder found = new StringBuilder();
        String[] fields = {Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.DEVICE, Build.PRODUCT, Build.HARDWARE};
        for (String field : fields) {
            // A null field becomes empty and matches nothing; lowercasing lets marks match in any
            // case, while found keeps the raw value.
            String value = field == null ? "" : field.toLowerCase();
            for (String mark : MARKS) {
                if (value.contains(mark)) {
                    index++;
                    found.append(' ').append(field);
                    // Stops at the first mark that matches, so one field adds at most 1: a
                    // fingerprint holding both generic and sdk_gphone counts once.
                    break;
                }
            }
        }
        return index == 0 ? CheckResults.normal() : CheckResults.risk("build_state", "index=" + index + found);
    }
}
