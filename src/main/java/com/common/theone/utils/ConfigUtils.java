/*
 * Resolves every setting on demand from one of three sources: string resources read through the
 * SDK application's context, the SDK preferences for the user token, and the remote config held by
 * ConfigFactory. Nothing is cached, so the values follow the current context and config. Before a
 * context exists, the resource and version values come back as "". Before a remote config exists,
 * config values come from a fresh default model.
 */
package com.common.theone.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.common.theone.R;
import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.SPConstants;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.utils.data.SdkSpUtils;
import com.common.theone.utils.device.MachineUtil;
import com.common.theone.utils.encrypt.Md5Utils;

/**
 * The SDK's settings: the app's identity on the platform (string resources theone_product_id, theone_vest_id,
 * theone_channel), the server (resource app_server, overridden by the system property app.server), the user token,
 * and what the remote config sets (page URLs, proxy use).
 */
public class ConfigUtils {

    /** The platform's RSA public key; the server holds its private half. */
    private static final String PLATFORM_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCjvhTgsEwKx3+ckRpctHHAcUMOL5SZwLLunFXMxsuuJmdjRjDJLQNT7Ig1uka1FMrN6kn4O+Ne35/E2ZPB9FAVPeqTJ4IkNfMYVcFaJiEV+aZKO3I92v15tSQWg0PYSgPKt0BqUVov2z+miU6HSOHNrBtVPxCXjuJmT7NZiI6J1wIDAQAB";

    private static Context context() {
        return TheoneSDKApplication.getContext();
    }

    /**
     * Returns "" instead of throwing when no context has been set yet.
     */
    private static String res(int id) {
        Context context = context();
        return context == null ? "" : context.getString(id);
    }

    /** Scheme and host of the server, without a trailing "/". */
    public static String getBaseUrl() {
        // A non-empty system property takes precedence over the resource. Only one trailing slash
        // is removed, so a value ending in "//" keeps one "/".
        String url = System.getProperty("app.server");
        if (url == null || url.isEmpty()) {
            url = res(R.string.app_server);
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String getProductId() {
        return res(R.string.theone_product_id);
    }

    public static String getVestId() {
        return res(R.string.theone_vest_id);
    }

    public static String getChannel() {
        return res(R.string.theone_channel);
    }

    public static String getPhoneType() {
        return "android";
    }

    private static PackageInfo packageInfo() {
        try {
            // Any failure, including a null context, gives null, which both version getters turn
            // into "".
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * MD5 of whichever MachineUtil finds first: the stored OAID, ANDROID_ID, or the install's own
     * id.
     */
    public static String getMd5Udid() {
        return Md5Utils.string2MD5(MachineUtil.getUserUdidNormal());
    }

    /**
     * Returns "" when no token is stored or SdkSpUtils has not been initialised.
     */
    public static String getUserToken() {
        return SdkSpUtils.getString(SPConstants.USER_TOKEN, "");
    }

    /**
     * Does nothing, without any error, if SdkSpUtils.init has not run.
     */
    public static void updateUserToken(String token) {
        SdkSpUtils.putString(SPConstants.USER_TOKEN, token);
    }

    /** "5.3.0" as 530. */
    public static int getComSDKNumberVersion() {
        // Every dot is removed before parsing, so "5.10.0" gives 5100. A suffix such as "-beta"
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(TheoneSDKApplication.getComSDKVersion().replace(".", ""));
    }

    public static String getSecretPlatformPublicKey() {
        return PLATFORM_PUBLIC_KEY;
    }

    private static BaseConfigModel config() {
        // Until ConfigFactory holds a model, each call builds a new default one, so the URLs read
        // "" and agentFlag reads false.
        return ConfigFactory.hasBaseConfigModel() ? ConfigFactory.getBaseConfigModel() : new BaseConfigModel();
    }

    /** Whether the remote config lets the clients use the system proxy. */
    public static boolean agentFlag() {
        return config().isAgentFlag();
    }

    public static String getPrivateUrl() {
        return config().getPrivateUrl();
    }

    public static String getAgreementUrl() {
        return config().getAgreementUrl();
    }

    public static String getVipAgreementUrl() {
        return config().getVipAgreementUrl();
    }

    public static String getBrowseUrl() {
        return config().getBrowseUrl();
    }

    public static String getFilingNumber() {
        return config().getFilingNumber();
    }
}
