/*
 * Stores the personalised recommendation switch in the MMKV store as "1" or "0" and passes each
 * change on to listeners registered by key. It also keeps the last listener given to openCenter
 * until the next call replaces it.
 */
package com.common.theone.privacy;

import android.app.Activity;
import android.content.Intent;

import com.common.theone.utils.data.MmkvUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 隐私中心：个性化推荐开关（默认开，本地保存）及其监听，打开隐私中心页面
 */
public class PrivacyCenter {
    private static final String PUSH_SWITCH = "privacy_push_switch";
    private static final PrivacyCenter INSTANCE = new PrivacyCenter();
    private final Map<String, PersonalListener> pushListeners = new ConcurrentHashMap<>();
    private PrivacyCenterListener privacyCenterListener;

    public static PrivacyCenter getInstance() {
        return INSTANCE;
    }

    public void openCenter(Activity activity, PrivacyCenterListener listener) {
        // Only one listener is held, and it is not cleared after use, so a later openCenter call
        // overwrites the earlier one.
        privacyCenterListener = listener;
        activity.startActivity(new Intent(activity, PrivacyCenterActivity.class));
    }

    public PrivacyCenterListener getPrivacyCenterListener() {
        return privacyCenterListener;
    }

    public boolean pushSwitch() {
        // Anything other than "0" counts as on, including the "" that an unset key decodes to.
        return !"0".equals(MmkvUtils.getInstance().decodeString(PUSH_SWITCH));
    }

    public void setPushSwitch(boolean isOn) {
        MmkvUtils.getInstance().encode(PUSH_SWITCH, isOn ? "1" : "0");
        // Listeners run on the caller's thread after the value is saved. Because the map is a
        // ConcurrentHashMap, keys can be added while this loop runs without an exception.
        for (PersonalListener listener : pushListeners.values()) {
            listener.pushState(isOn);
        }
    }

    /**
     * 同一 key 只保留最后一个监听
     */
    public void addPushListener(PersonalListener listener, String key) {
        pushListeners.put(key, listener);
    }

    public String getDesc() {
        return "隐私中心";
    }

    public boolean lineViewVisible() {
        return true;
    }
}
