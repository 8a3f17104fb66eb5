// Stand-in for Google Mobile Ads' interstitial load callback (not served by any registry this project reaches).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }
}
