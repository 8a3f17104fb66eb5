// Stand-in for the Mintegral interstitial handler: a preload answers loaded, a show answers shown, then closed.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MBInterstitialHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MBridgeIds ids;
    private InterstitialListener listener;
    private boolean loaded;

    public MBInterstitialHandler(Context context, String unitId) {
        this.ids = new MBridgeIds(null, unitId);
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Answers loaded without a request, unlike Mintegral, which fetches an ad.
     */
    public void preload() {
        main.post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(ids.getUnitId())) {
                listener.onInterstitialLoadFail(ids, "empty unit id");
                return;
            }
            loaded = true;
            listener.onInterstitialLoadSuccess(ids);
        });
    }

    /**
     * Reports shown, then closed, at once and displays nothing, unlike Mintegral, which closes
     * when the user does.
     */
    public void show() {
        main.post(() -> {
            if (listener == null) return;
            if (!loaded) {
                listener.onInterstitialShowFail(ids, "not loaded");
                return;
            }
            loaded = false;
            listener.onInterstitialShowSuccess(ids);
            listener.onInterstitialClosed(ids);
        });
    }
}
