package com.common.operator.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.common.operator.entity.Operator;

public class OperatorUtils {

    /**
     * The operator of the SIM card as an {@link Operator} code, "" when there is none or it is unknown.
     */
    public static String getOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = manager == null ? null : manager.getSimOperator();
        if (simOperator == null) {
            return "";
        }
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return Operator.Mobile.code;
            case "46001":
            case "46006":
            case "46009":
                return Operator.Unicom.code;
            case "46003":
            case "46005":
            case "46011":
                return Operator.Telecom.code;
            default:
                return "";
        }
    }

    /**
     * Whether the Wo Music SDK is in the app.
     */
    public static boolean isSupportWo() {
        try {
            Class.forName("com.womusic.network.WoOpenSdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
