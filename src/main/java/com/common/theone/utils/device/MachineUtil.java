package com.common.theone.utils.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.SPConstants;
import com.common.theone.utils.data.SdkSpUtils;
import com.common.theone.utils.encrypt.Md5Utils;

import java.util.UUID;

/** Device ids: the OAID when the device gave one, else ANDROID_ID, else an id made once for this install. */
public class MachineUtil {

    public static String getUserUdidNormal() {
        String oaid = SdkSpUtils.getString(SPConstants.OAID, "");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        Context context = TheoneSDKApplication.getContext();
        String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? localUdid() : androidId;
    }

    /** MD5 of the install's own id, which reads nothing from the device. */
    public static String getLocalMd5Udid() {
        return Md5Utils.string2MD5(localUdid());
    }

    private static String localUdid() {
        String id = SdkSpUtils.getString(SPConstants.LOCAL_UDID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SdkSpUtils.putString(SPConstants.LOCAL_UDID, id);
        }
        return id;
    }
}
