/*
 * Keeps three consent flags and an app blacklist in MMKV, and checks the blacklist against
 * launchable apps on the device. Each flag has a setter and a getter over one key, and
 * cleanFirstState sets all three back to false. setAppBlack stores the list as Gson JSON under one
 * key; getAppBlack and isBlackAppUser both read that key back through decodeObject with a
 * List<AppBlackModel> type token. isBlackAppUser can only return true after setAppBlack has stored
 * a non-empty list.
 */
package com.common.theone.utils.event;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.interfaces.common.model.AppBlackModel;
import com.common.theone.utils.data.MmkvUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 数据储存工具类
 */
public class EventStateUtils {
    /**
     * MMKV key for the user-agreement flag; setter and getter must use the same string.
     */
    private static final String FIRST_OPEN_AGREEMENT = "first_open_agreement";

    /**
     * 存储是否是同意用户协议
     *
     * @param isFirst 是否是第一次打开用户协议
     */
    public static void setFirstOpenAgreement(boolean isFirst) {
        MmkvUtils.getInstance().encode(FIRST_OPEN_AGREEMENT, isFirst);
    }

    /**
     * 获取是否第一次打开用户协议
     */
    public static boolean firstOpenAgreement() {
        // Returns whatever MmkvUtils.decodeBoolean yields for this key, including its default when
        // nothing has been stored yet.
        return MmkvUtils.getInstance().decodeBoolean(FIRST_OPEN_AGREEMENT);
    }


    private static final String FIRST_OPEN_PRIVATE = "first_open_private";

    /**
     * 存储是否是同意隐私政策
     *
     * @param isFirst 是否是第一次打开隐私政策
     */
    public static void setFirstOpenPrivate(boolean isFirst) {
        MmkvUtils.getInstance().encode(FIRST_OPEN_PRIVATE, isFirst);
    }

    /**
     * 获取是否第一次打开隐私政策
     */
    public static boolean firstOpenPrivate() {
        return MmkvUtils.getInstance().decodeBoolean(FIRST_OPEN_PRIVATE);
    }


    /**
     * The key says "privacy_center" while the methods say "PrivateCenter"; any other reader of
     * this flag must use the key string as written.
     */
    private static final String FIRST_OPEN_PRIVACY_CENTER = "first_open_privacy_center";

    /**
     * 存储是否打开过隐私中心
     *
     * @param isFirst 是否是第一次打开隐私中心
     */
    public static void setFirstOpenPrivateCenter(boolean isFirst) {
        MmkvUtils.getInstance().encode(FIRST_OPEN_PRIVACY_CENTER, isFirst);
    }

    /**
     * 获取是否第一次打开隐私中心
     */
    public static boolean firstOpenPrivateCenter() {
        return MmkvUtils.getInstance().decodeBoolean(FIRST_OPEN_PRIVACY_CENTER);
    }

    /**
     * 清除所有的本地状态
     */
    public static void cleanFirstState() {
        //是否打开过隐私中心
        setFirstOpenPrivateCenter(false);
        //是否点击过同意用户协议
        setFirstOpenAgreement(false);
        //是否点过同意隐私政策
        setFirstOpenPrivate(false);
    }


    /**
     * app黑名单
     */
    private static final String APP_BLACK_LIST = "app_black_list";

    public static void setAppBlack(List<AppBlackModel> list) {

        // A null or empty list is stored as an empty string, so it overwrites any list saved
        // earlier.
        String strJson = "";
        if (list != null && !list.isEmpty()) {
            Gson gson = new Gson();
            strJson = gson.toJson(list);
        }
        MmkvUtils.getInstance().encode(APP_BLACK_LIST, strJson);
    }

    public static List<AppBlackModel> getAppBlack() {

        Type type = new TypeToken<List<AppBlackModel>>() {
        }.getType();
        // The unchecked cast relies on the same TypeToken that isBlackAppUser uses on this key.
        return (List<AppBlackModel>) MmkvUtils.getInstance().decodeObject(APP_BLACK_LIST, type);
    }

    /**
     * 判断用户手机中是否安装了app黑名单中的app
     */
    public static boolean isBlackAppUser() {
        Type type = new TypeToken<List<AppBlackModel>>() {
        }.getType();
        // Reads the same key as getAppBlack, so both see the last list passed to setAppBlack.
        List<AppBlackModel> blackList = (List<AppBlackModel>) MmkvUtils.getInstance().decodeObject(APP_BLACK_LIST, type);
        if (null != blackList && !blackList.isEmpty()) {
            PackageManager pm = TheoneSDKApplication.getContext().getPackageManager();
            // Only activities with ACTION_MAIN and CATEGORY_LAUNCHER are queried, so an app with
            // no launcher entry is never compared.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
            try {
                for (ResolveInfo resolveInfo : resolveInfos) {
                    String packageName = resolveInfo.activityInfo.packageName; // 获得应用程序的包名
                    // The label is loaded once per resolved activity; an entry with appName "X"
                    // matches any launcher app labelled "X", whatever its package.
                    String lable = resolveInfo.activityInfo.applicationInfo.loadLabel(pm).toString();
                    for (AppBlackModel appBlackModel : blackList) {
                        // An app matches on either its package name or its visible label. A
                        // blacklist entry with a null field simply does not match on that field.
                        if (packageName.equals(appBlackModel.appPackageName) || lable.equals(appBlackModel.appName)) {
                            // The first match ends both loops.
                            return true;
                        }

                    }
                }
            } catch (Exception e) {
                // Any failure during the scan reports the user as not blacklisted.
                return false;
            }

        }
        // A null or empty blacklist returns false without querying PackageManager.
        return false;
    }
}
