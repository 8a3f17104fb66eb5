// Stand-in for the legacy AppLovin SDK's display listener (not served by any registry).
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
