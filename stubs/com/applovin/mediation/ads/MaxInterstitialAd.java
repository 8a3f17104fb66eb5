// Stand-in for an AppLovin MAX interstitial (not served by any registry): a load with a unit id answers loaded, a show
// of a loaded ad answers displayed and hidden, on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1, "no ad unit id"));
                return;
            }
            // Every load with a unit id fills here; a real load can find no fill and answer
            // onAdLoadFailed.
            loadedAd = new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL);
            listener.onAdLoaded(loadedAd);
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        handler.post(() -> {
            if (listener == null) return;
            MaxAd ad = loadedAd;
            if (ad == null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL), new MaxError(-1, "ad not ready"));
                return;
            }
            loadedAd = null;
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        listener = null;
        loadedAd = null;
    }
}
