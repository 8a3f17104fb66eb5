// Stand-in for the legacy AppLovin SDK's click listener (not served by any registry).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
