// Stand-in for Bugly crash reporting: keeps the app id it was started with; reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;
    private static boolean debug;

    public static synchronized void initCrashReport(Context context, String id, boolean isDebug) {
        appId = id;
        debug = isDebug;
    }

    /** The app id of the last start, or null. */
    public static synchronized String getAppId() {
        return appId;
    }
}
