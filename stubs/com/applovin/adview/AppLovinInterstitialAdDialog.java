// Stand-in for the legacy AppLovin interstitial dialog (not served by any registry): a show answers displayed, the
// video's start and end, and hidden, on the main thread.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener videoListener;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    /**
     * The listener is dropped here, so no click is ever reported; the real dialog reports clicks
     * to it.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        videoListener = listener;
    }

    public void show() {
        showAndRender(new AppLovinAd(null));
    }

    public void showAndRender(final AppLovinAd ad) {
        handler.post(() -> {
            if (displayListener != null) displayListener.adDisplayed(ad);
            if (videoListener != null) {
                videoListener.videoPlaybackBegan(ad);
                videoListener.videoPlaybackEnded(ad, 100, true);
            }
            if (displayListener != null) displayListener.adHidden(ad);
        });
    }
}
