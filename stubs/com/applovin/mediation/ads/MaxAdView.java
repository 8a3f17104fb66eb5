// Stand-in for an AppLovin MAX banner view (not served by any registry): a load with a unit id answers loaded on the
// main thread; the loaded banner answers displayed when its view is attached to a window and hidden when detached;
// a destroyed view answers nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAd loadedAd;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1, "no ad unit id"));
                return;
            }
            // One load and no more here; a real MAX banner keeps reloading itself on a timer
            // unless auto-refresh is stopped.
            loadedAd = new MaxAd(adUnitId, MaxAdFormat.BANNER);
            listener.onAdLoaded(loadedAd);
            if (isAttachedToWindow()) listener.onAdDisplayed(loadedAd);
        });
    }

    public void destroy() {
        listener = null;
        loadedAd = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && loadedAd != null) listener.onAdDisplayed(loadedAd);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null && loadedAd != null) listener.onAdHidden(loadedAd);
    }
}
