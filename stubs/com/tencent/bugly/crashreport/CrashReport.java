// Stand-in for Bugly crash reporting: reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    /**
     * Empty, unlike Bugly, which starts crash reporting.
     */
    public static void initCrashReport(Context context, String id, boolean isDebug) {
    }
}
