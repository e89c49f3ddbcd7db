package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK's id holder (see MdidSdkHelper). */
public interface IdSupplier {
    String getOAID();
}
