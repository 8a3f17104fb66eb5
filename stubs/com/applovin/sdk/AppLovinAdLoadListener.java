// Stand-in for the legacy AppLovin SDK's load listener (not served by any registry).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
