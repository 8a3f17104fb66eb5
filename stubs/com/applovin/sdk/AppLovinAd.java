// Stand-in for an ad served by the legacy AppLovin SDK (not served by any registry).
package com.applovin.sdk;

public class AppLovinAd {
    private final String zoneId;

    public AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public String toString() {
        return "AppLovinAd{zoneId=" + zoneId + "}";
    }
}
