// Stand-in for the legacy AppLovin SDK's ad service (not served by any registry): a load on an SDK instance that has
// a key answers received on the main thread; one on an instance without a key fails.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AppLovinAdService {
    /** The error a load on an SDK instance without a key gets. */
    private static final int NO_SDK_KEY = -300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String sdkKey;

    AppLovinAdService(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        load(String.valueOf(size), listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        load(zoneId, listener);
    }

    private void load(final String zoneId, final AppLovinAdLoadListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(sdkKey)) {
                listener.failedToReceiveAd(NO_SDK_KEY);
            } else {
                listener.adReceived(new AppLovinAd(zoneId));
            }
        });
    }
}
