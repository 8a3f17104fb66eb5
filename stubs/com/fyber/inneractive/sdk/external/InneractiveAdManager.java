// Stand-in for the Fyber (Inneractive) SDK: only its version, which SdkVersions reports.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String getVersion() {
        return "stand-in";
    }
}
