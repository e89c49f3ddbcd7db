package com.common.theone.interfaces.common.model;

/** Response data type of an OsServerAPI/ServerAPI call that the app does not make. */
public class DicModel {
}
