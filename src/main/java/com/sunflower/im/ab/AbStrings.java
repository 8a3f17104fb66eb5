/*
 * Static only: the private constructor blocks instances, and get returns its argument, null
 * included.
 */
package com.sunflower.im.ab;

/** Hidden-string holder: a placeholder that hands back the text it is given, unchanged. */
public final class AbStrings {
    private AbStrings() {}

    public static String get(String text) {
        return text;
    }
}
