// Stand-in for the IronSource SDK's demand-only API (not served by any registry): after a demand-only init with an
// app key, a load answers ready, a show of a loaded instance answers opened (rewarded for rewarded video) and
// closed, on the main thread; a load before init, or a show of what was not loaded, fails.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<AD_UNIT> initialized = new HashSet<>();
    private static final Set<String> loadedInterstitials = new HashSet<>();
    private static final Set<String> loadedRewardedVideos = new HashSet<>();
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;

    public static void initISDemandOnly(Context context, String appKey, AD_UNIT... adUnits) {
        if (TextUtils.isEmpty(appKey)) return;
        for (AD_UNIT unit : adUnits) initialized.add(unit);
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void loadISDemandOnlyInterstitial(final String instanceId) {
        // Marks the instance loaded with no network request, where IronSource fetches an ad first.
        handler.post(() -> {
            if (interstitialListener == null) return;
            if (!initialized.contains(AD_UNIT.INTERSTITIAL)) {
                interstitialListener.onInterstitialAdLoadFailed(instanceId, new IronSourceError(-1, "init not done"));
                return;
            }
            loadedInterstitials.add(instanceId);
            interstitialListener.onInterstitialAdReady(instanceId);
        });
    }

    public static void showISDemandOnlyInterstitial(final String instanceId) {
        // Shows nothing; opened and closed fire at once and the show uses up the loaded instance,
        // where IronSource displays the ad.
        handler.post(() -> {
            if (interstitialListener == null) return;
            if (!loadedInterstitials.remove(instanceId)) {
                interstitialListener.onInterstitialAdShowFailed(instanceId, new IronSourceError(-1, "no ad to show"));
                return;
            }
            interstitialListener.onInterstitialAdOpened(instanceId);
            interstitialListener.onInterstitialAdClosed(instanceId);
        });
    }

    public static void loadISDemandOnlyRewardedVideo(final String instanceId) {
        handler.post(() -> {
            if (rewardedVideoListener == null) return;
            if (!initialized.contains(AD_UNIT.REWARDED_VIDEO)) {
                rewardedVideoListener.onRewardedVideoAdLoadFailed(instanceId, new IronSourceError(-1, "init not done"));
                return;
            }
            loadedRewardedVideos.add(instanceId);
            rewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
        });
    }

    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        // As for interstitials, nothing is shown; the reward fires between opened and closed with
        // no video played.
        handler.post(() -> {
            if (rewardedVideoListener == null) return;
            if (!loadedRewardedVideos.remove(instanceId)) {
                rewardedVideoListener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(-1, "no ad to show"));
                return;
            }
            rewardedVideoListener.onRewardedVideoAdOpened(instanceId);
            rewardedVideoListener.onRewardedVideoAdRewarded(instanceId);
            rewardedVideoListener.onRewardedVideoAdClosed(instanceId);
        });
    }

    /**
     * Does nothing here, while IronSource uses these lifecycle calls to track the activity.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
