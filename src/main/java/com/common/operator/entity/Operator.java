package com.common.operator.entity;

/**
 * 运营商: code is the operatorType the server sends and the operator of the SIM (OperatorUtils).
 */
public enum Operator {
    Mobile("CMCC"),
    Unicom("CUCC"),
    Telecom("CTCC");

    public final String code;

    Operator(String code) {
        this.code = code;
    }
}
