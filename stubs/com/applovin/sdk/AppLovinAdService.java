// Stand-in for the legacy AppLovin SDK's ad service (not served by any registry): a load answers received on the main
// thread.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    private final Handler handler = new Handler(Looper.getMainLooper());

    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        load(String.valueOf(size), listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        load(zoneId, listener);
    }

    private void load(final String zoneId, final AppLovinAdLoadListener listener) {
        // Always received here; a real load can answer failedToReceiveAd.
        handler.post(() -> listener.adReceived(new AppLovinAd(zoneId)));
    }
}
