// Stand-in for AppLovin MAX's rewarded ad listener, with the video start/complete calls of older MAX SDKs (not served by any registry).
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);
}
