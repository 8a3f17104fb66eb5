// Stand-in for the Facebook SDK's instrument files. The SDK is never initialized, so it has no directory for them:
// nothing is written or read.
package com.facebook.internal.instrument;

import org.json.JSONObject;

public class InstrumentUtility {
    /**
     * Writes nothing, where the Facebook SDK writes a file.
     */
    public static void writeFile(String name, String content) {
    }

    public static boolean deleteFile(String name) {
        return false;
    }

    public static JSONObject readFile(String name, boolean deleteOnException) {
        return null;
    }
}
