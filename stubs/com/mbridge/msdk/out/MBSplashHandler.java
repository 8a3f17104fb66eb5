// Stand-in for the Mintegral splash handler: a preload answers loaded; a show puts a plain view into the
// container, answers shown, and after the countdown removes it and answers dismissed.
package com.mbridge.msdk.out;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class MBSplashHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MBridgeIds ids;
    private final int countdownSeconds;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean loaded;

    /**
     * canSkip is ignored here, unlike Mintegral, which lets the user skip when it is set.
     */
    public MBSplashHandler(String placementId, String unitId, boolean canSkip, int countdownSeconds) {
        this.ids = new MBridgeIds(placementId, unitId);
        this.countdownSeconds = countdownSeconds;
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    public void preLoad() {
        main.post(() -> {
            if (loadListener == null) return;
            if (TextUtils.isEmpty(ids.getUnitId())) {
                loadListener.onLoadFailed(ids, "empty unit id", 1);
                return;
            }
            loaded = true;
            loadListener.onLoadSuccessed(ids, 1);
        });
    }

    public void show(ViewGroup group) {
        main.post(() -> {
            if (showListener == null) return;
            if (!loaded || group == null) {
                showListener.onShowFailed(ids, loaded ? "no container" : "not loaded");
                return;
            }
            loaded = false;
            // A plain dark-gray view stands in for the ad creative that Mintegral would render,
            // and no onAdTick is sent during the countdown, unlike Mintegral.
            View splash = new View(group.getContext());
            splash.setBackgroundColor(Color.DKGRAY);
            group.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            showListener.onShowSuccessed(ids);
            main.postDelayed(() -> {
                group.removeView(splash);
                showListener.onDismiss(ids, 2);
            }, countdownSeconds * 1000L);
        });
    }

    public void onDestroy() {
        loaded = false;
        main.removeCallbacksAndMessages(null);
    }
}
