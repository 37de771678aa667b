/*
 * Builds a 36-character lowercase hex string from Math.random, with hyphens at 8, 13, 18 and 23.
 */
package com.jaltatec.util;

/**
 * Random (version 4) UUID text, since java.util.UUID is not in GWT's JRE emulation.
 */
public final class UUID {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String uuid() {
        char[] chars = new char[36];
        for (int i = 0; i < chars.length; i++) {
            if (i == 8 || i == 13 || i == 18 || i == 23)
                chars[i] = '-';
            else
                chars[i] = HEX[(int) (Math.random() * 16)];
        }
        // Position 14 holds the version digit 4, and position 19 holds one of 8, 9, a or b, which
        // are the variant bits of a random UUID.
        chars[14] = '4';
        chars[19] = HEX[8 + (int) (Math.random() * 4)];
        return new String(chars);
    }
}
