package com.ixmebex.risk;

/**
 * The verdict of a risk check, on the main thread.
 */
public interface RiskCallback {
    /**
     * @param code 200 when no risk was found or no check ran; otherwise the code of the risk found
     * @param msg  which check found what, or why none ran
     */
    void onResult(int code, String msg);
}
