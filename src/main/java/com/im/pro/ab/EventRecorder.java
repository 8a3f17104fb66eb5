/*
 * Each record becomes one debug line tagged AbRecord, holding the key, a space and the value.
 */
package com.im.pro.ab;

import unnamed.AppLog;

/** The A/B debug record: a line in the debug log (also EventStats and AbLog). */
public class EventRecorder {
    static final String TAG = "AbRecord";

    public static void record(String key, String value) {
        AppLog.logDebug(TAG, key + " " + value);
    }
}
