/*
 * PrivacyCenter.setPushSwitch calls this with the new value once it is saved.
 */
package com.common.theone.privacy;

/**
 * 个性化推荐开关变化
 */
public interface PersonalListener {
    void pushState(boolean isOn);
}
