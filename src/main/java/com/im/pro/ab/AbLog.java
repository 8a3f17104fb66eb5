/*
 * Both overloads write through EventRecorder under the key "ad"; the varargs form joins its parts
 * with no separator.
 */
package com.im.pro.ab;

/** The A/B debug record under the name the ad loading uses. */
public class AbLog {
    public static void logDebug(String message) {
        EventRecorder.record("ad", message);
    }

    public static void logDebug(String... messages) {
        logDebug(String.join("", messages));
    }
}
