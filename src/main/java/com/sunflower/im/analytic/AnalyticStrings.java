/*
 * decode and get are interchangeable: both return their argument as the same reference, null
 * included, and instances can't be made.
 */
package com.sunflower.im.analytic;

/** Hidden-string holder: a placeholder that hands back the text it is given, unchanged. */
public final class AnalyticStrings {
    private AnalyticStrings() {}

    public static String decode(String text) {
        return text;
    }

    public static String get(String text) {
        return text;
    }
}
