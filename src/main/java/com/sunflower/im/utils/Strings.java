/*
 * The four static methods are interchangeable: each returns its argument as the same reference,
 * null included, so callers may use any one. The private constructor prevents instances.
 */
package com.sunflower.im.utils;

/** Hidden-string holder: a placeholder that hands back the text it is given, unchanged. */
public final class Strings {
    private Strings() {}

    public static String decode(String text) {
        return text;
    }

    public static String get(String text) {
        return text;
    }

    public static String resolve(String text) {
        return text;
    }

    public static String text(String text) {
        return text;
    }
}
