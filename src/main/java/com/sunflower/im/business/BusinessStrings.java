/*
 * decode, get and resolve are interchangeable, each returning its argument as the same reference,
 * null included; the private constructor prevents instances.
 */
package com.sunflower.im.business;

/** Hidden-string holder: a placeholder that hands back the text it is given, unchanged. */
public final class BusinessStrings {
    private BusinessStrings() {}

    public static String decode(String text) {
        return text;
    }

    public static String get(String text) {
        return text;
    }

    public static String resolve(String text) {
        return text;
    }
}
