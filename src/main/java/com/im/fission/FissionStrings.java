/*
 * Both methods return their argument unchanged, null included, so the two are interchangeable.
 */
package com.im.fission;

/** Hidden-string holder: a placeholder that hands back the text it is given, unchanged. */
public final class FissionStrings {
    private FissionStrings() {}

    public static String decode(String text) {
        return text;
    }

    public static String get(String text) {
        return text;
    }
}
