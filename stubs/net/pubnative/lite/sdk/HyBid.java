// Stand-in for the HyBid (PubNative) SDK: only its version, which SdkVersions reports.
package net.pubnative.lite.sdk;

public class HyBid {
    /**
     * Fixed string, not the HyBid version.
     */
    public static String getHyBidVersion() {
        return "stand-in";
    }
}
