/*
 * Holds the cache key name for the debug flag.
 */
package com.common.theone.constants;

public class ACacheConstants {
    public static final String Is_Debug = "is_debug";
}
