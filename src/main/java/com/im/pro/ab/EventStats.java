/*
 * Records the value under the key "stats" through EventRecorder.
 */
package com.im.pro.ab;

/** The A/B debug record under the name the remote config uses. */
public class EventStats {
    public static void report(String value) {
        EventRecorder.record("stats", value);
    }
}
