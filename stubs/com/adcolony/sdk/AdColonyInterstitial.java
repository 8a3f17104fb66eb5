// Stand-in for a filled AdColony interstitial: a show answers opened, the reward to the reward listener, then closed.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean used;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean show() {
        if (used) return false;
        used = true;
        main.post(() -> {
            listener.onOpened(this);
            AdColonyRewardListener rewardListener = AdColony.rewardListener;
            if (rewardListener != null) {
                // Every show here pays a successful reward; the real SDK rewards only zones set up
                // for rewards.
                rewardListener.onReward(new AdColonyReward(zoneId, true));
            }
            listener.onClosed(this);
        });
        return true;
    }

    public boolean isExpired() {
        return used;
    }

    public boolean destroy() {
        used = true;
        return true;
    }
}
