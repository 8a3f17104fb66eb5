// Stand-in for a loaded AppLovin MAX ad (not served by any registry); the stand-in network earns no revenue.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public double getRevenue() {
        return 0;
    }

    public String getNetworkName() {
        // Fixed here; real MAX names whichever network served the ad.
        return "AppLovin";
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", format=" + format.getLabel() + ", networkName=" + getNetworkName() + "}";
    }
}
