// Stand-in for the AdColony SDK: configure keeps the app id; a request answers filled, or not filled when the
// SDK was not configured or the zone id is empty. No ad network is reached.
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdColony {
    private static volatile String appId;
    static volatile AdColonyRewardListener rewardListener;

    public static boolean configure(Context context, AdColonyAppOptions options, String id, String... zoneIds) {
        if (TextUtils.isEmpty(id)) return false;
        appId = id;
        return true;
    }

    public static boolean setAppOptions(AdColonyAppOptions options) {
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    /**
     * Any zone id fills once configured, even one not given to configure; the real SDK fills only
     * configured zones with ads.
     */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || TextUtils.isEmpty(zoneId)) {
                listener.onRequestNotFilled(new AdColonyZone());
            } else {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            }
        });
        return true;
    }
}
