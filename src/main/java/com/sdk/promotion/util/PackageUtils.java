package com.sdk.promotion.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class PackageUtils {

    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Throws NameNotFoundException for an absent package; it is caught, so packageInfo
            // stays null and the result is false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
    public static boolean launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();

        if (isPackageInstalled(context, packageName)) {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            // An installed package with no launcher activity yields null, so the result is false.
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    public static void openMarket(Context context, String packageName) {
        try {
            String url = "market://details?id=" + packageName;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setData(Uri.parse(url));
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
