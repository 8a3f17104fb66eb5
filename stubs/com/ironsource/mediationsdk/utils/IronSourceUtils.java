// Stand-in for the IronSource SDK's utilities (not served by any registry).
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    /**
     * Returns a fixed string, not the IronSource SDK version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
