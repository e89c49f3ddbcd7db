package com.common.operator.listeners;

/**
 * 开关查询结果; false on any error.
 */
public interface CheckListener {
    void onResult(boolean result);
}
