package com.common.theone.model;

/** The SDKs that TheoneSDKApplication.updateFlag is asked about. */
public enum SDKType {
}
