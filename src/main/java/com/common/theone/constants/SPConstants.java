/*
 * Preference key names for the session id, user token, OAID and the local udid.
 */
package com.common.theone.constants;

public class SPConstants {
    public static final String DM_APP_SESSION_ID = "dm_app_session_id";
    public static final String USER_TOKEN = "user_token";
    public static final String OAID = "oaid";
    public static final String LOCAL_UDID = "local_udid";
}
