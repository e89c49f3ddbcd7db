/*
 * Receives StartHelper's two results: pre-initialization success and full-initialization success.
 */
package com.common.theone.base;

@Deprecated
public interface StepListener {
    void onAgreement(boolean success);

    void onInitFinish(boolean success);
}
