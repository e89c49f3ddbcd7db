package com.common.theone.https.entity;

/** Response data type of an OsServerAPI/ServerAPI call that the app does not make. */
public class ReportType {
}
