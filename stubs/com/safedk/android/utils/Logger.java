// Stand-in for the SafeDK SDK's Logger (its instrumentation log), with the one member the code calls.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
