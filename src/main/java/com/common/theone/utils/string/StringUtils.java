/*
 * Builds random strings from a 62-character alphanumeric set using one shared SecureRandom, and
 * checks strings for null or empty.
 */
package com.common.theone.utils.string;

import java.security.SecureRandom;

public class StringUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A 32-character random nonce. */
    public static String getNonceStr() {
        return random(32);
    }

    /** A short random path segment (4 to 11 characters). */
    public static String getRandomNonceStr() {
        return random(4 + RANDOM.nextInt(8));
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static String random(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks each index from 0 to 61 with equal chance, so a 32-character nonce
            // has 62^32 possible values.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
