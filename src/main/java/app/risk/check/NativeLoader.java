package app.risk.check;

import com.cs.push.MxPush;

public class NativeLoader {
    private static boolean loaded = false;

    /**
     * Does nothing once the library has loaded; after a failed load the next call tries again.
     */
    public static void loadPushLibrary(boolean testFlag) {
        if (loaded) {
            return;
        }
        try {
            AppLog2.d("SoLoader------>>> load so start : " + Thread.currentThread().getName());
            System.loadLibrary("pushinit");
            loaded = true;
            AppLog2.d("SoLoader------>>> load so success");
            setPushFlag(testFlag);
        } catch (Throwable e) {
            AppLog2.e("SoLoader------>>> load so error : " + e.getMessage());
        }

    }

    /**
     * Returns 0 while the library isn't loaded.
     */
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
