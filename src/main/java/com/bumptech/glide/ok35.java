/*
 * Returns its argument unchanged; null in gives null out.
 */
package com.bumptech.glide;

/** Hidden-string holder: a placeholder that hands back the text it is given, unchanged. */
public final class ok35 {
    private ok35() {}

    public static String v8YV1(String text) {
        return text;
    }
}
