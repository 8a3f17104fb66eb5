// Stand-in for the Pangle ad loader: a load answers the listener with a loaded ad, or an error when the SDK
// was not initialised or the slot has no code id.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Answers on the main thread with no network request, where Pangle fetches the ad before
     * calling the listener.
     */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        main.post(() -> {
            String error = check(slot);
            if (error != null) {
                listener.onError(-1, error);
            } else {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        main.post(() -> {
            String error = check(slot);
            if (error != null) {
                listener.onError(-1, error);
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            }
        });
    }

    private static String check(AdSlot slot) {
        if (!TTAdSdk.isInitialized()) return "sdk not initialized";
        if (slot == null || TextUtils.isEmpty(slot.codeId)) return "empty code id";
        return null;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
