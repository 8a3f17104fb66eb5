// Stand-in for the Smaato SDK: only its version, which SdkVersions reports.
package com.smaato.sdk.core;

public class SmaatoSdk {
    /**
     * Fixed string, not the Smaato SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
