/*
 * PrivacyCenter holds only the listener from the latest openCenter call.
 */
package com.common.theone.privacy;

/**
 * 隐私中心里注销或更换令牌后回调，宿主据此退出登录状态
 */
public interface PrivacyCenterListener {
    void logout();
}
