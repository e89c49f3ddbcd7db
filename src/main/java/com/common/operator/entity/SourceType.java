package com.common.operator.entity;

/**
 * 订购来源: code is sent as sourceType; OperatorManager sends 0 for QUERY.
 */
public enum SourceType {
    ORDER(1),
    QUERY(2);

    public final int code;

    SourceType(int code) {
        this.code = code;
    }
}
