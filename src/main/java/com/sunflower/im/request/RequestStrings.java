/*
 * Static only: get returns its argument as the same reference, null included, and no instances can
 * be made.
 */
package com.sunflower.im.request;

/** Hidden-string holder: a placeholder that hands back the text it is given, unchanged. */
public final class RequestStrings {
    private RequestStrings() {}

    public static String get(String text) {
        return text;
    }
}
