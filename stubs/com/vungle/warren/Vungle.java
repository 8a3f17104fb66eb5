// Stand-in for the Vungle SDK: init keeps the app id; a load answers loaded, a play answers start, viewed,
// rewarded and end. No ad network is reached.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static final Set<String> loaded = new HashSet<>();
    private static volatile String appId;

    public static void init(String id, Context context, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(id)) {
                callback.onError(new VungleException(-1, "empty app id"));
                return;
            }
            appId = id;
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    /**
     * Answers loaded without downloading an ad.
     */
    public static void loadAd(String placementId, AdConfig config, LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isInitialized()) {
                callback.onError(placementId, new VungleException(-1, "not initialized"));
            } else if (TextUtils.isEmpty(placementId)) {
                callback.onError(placementId, new VungleException(-1, "empty placement id"));
            } else {
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    /**
     * Fires every callback at once without showing anything and passes the placement id as the
     * creative id, unlike Vungle, which plays the ad and reports its real creative id.
     */
    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!loaded.remove(placementId)) {
                callback.onError(placementId, new VungleException(-1, "no ad loaded"));
                return;
            }
            callback.creativeId(placementId);
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId, true, false);
            callback.onAdEnd(placementId);
        });
    }
}
