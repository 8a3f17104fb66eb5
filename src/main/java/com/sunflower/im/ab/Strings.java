/*
 * Static only: decode returns its argument as is, null included, and no instances can be made.
 */
package com.sunflower.im.ab;

/** Hidden-string holder: a placeholder that hands back the text it is given, unchanged. */
public final class Strings {
    private Strings() {}

    public static String decode(String text) {
        return text;
    }
}
