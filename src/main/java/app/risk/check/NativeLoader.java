/*
 * Loads the native library "pushinit" once per process and gates MxPush's native calls behind that
 * load. loadPushLibrary must run first: until then the two status getters return 0 and setPushFlag
 * does nothing.
 */
package app.risk.check;

import com.cs.push.MxPush;

public class NativeLoader {
    private static boolean loaded = false;

    public static void loadPushLibrary(boolean testFlag) {
        if (loaded) {
            return;
        }
        try {
            AppLog2.d("SoLoader------>>> load so start : " + Thread.currentThread().getName());
            // Set before loadLibrary, so even when loading throws the flag stays true; later calls
            // do not retry and the getters go on to call MxPush.
            loaded = true;
            System.loadLibrary("pushinit");
            AppLog2.d("SoLoader------>>> load so success");
            setPushFlag(testFlag);
        } catch (Throwable e) {
            AppLog2.e("SoLoader------>>> load so error : " + e.getMessage());
        }

    }

    public static int getPushStatusA() {
        if (!loaded) {
            return 0;
        }
        return MxPush.testA();
    }

    public static int getPushStatusP() {
      if (!loaded) {
          return 0;
      }
        return MxPush.testP();
    }

    public static void setPushFlag(boolean testFlag) {
        if (!loaded) {
            return;
        }
       MxPush.testX(testFlag);
    }


}
