// Stand-in for the InMobi SDK: only its version, which SdkVersions reports.
package com.inmobi.sdk;

public class InMobiSdk {
    public static String getVersion() {
        return "stand-in";
    }
}
