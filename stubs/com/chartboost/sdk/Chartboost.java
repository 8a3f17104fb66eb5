// Stand-in for the Chartboost SDK (static 8.x API): start keeps the app id; a cache answers cached, a show
// answers displayed (completed with a reward for rewarded video), closed and dismissed, all through the delegate.
// No ad network is reached.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static volatile String appId;
    private static volatile ChartboostDelegate delegate;

    /**
     * Keeps the id only when id and signature are both non-empty; Chartboost's start also opens a
     * session with its server.
     */
    public static void startWithAppId(Context context, String id, String signature) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(signature)) {
            appId = id;
        }
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public static void cacheInterstitial(String location) {
        // Downloads nothing: any non-empty location succeeds once the app id is kept, where
        // Chartboost fetches an ad from its server.
        new Handler(Looper.getMainLooper()).post(() -> {
            ChartboostDelegate d = delegate;
            if (d == null) return;
            if (appId == null) {
                d.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
            } else if (TextUtils.isEmpty(location)) {
                d.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            } else {
                interstitials.add(location);
                d.didCacheInterstitial(location);
            }
        });
    }

    public static void showInterstitial(String location) {
        // Displays nothing; the callbacks fire at once and the show uses up its cached location,
        // where Chartboost shows the ad on screen.
        new Handler(Looper.getMainLooper()).post(() -> {
            ChartboostDelegate d = delegate;
            if (d == null) return;
            if (!interstitials.remove(location)) {
                d.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                return;
            }
            d.didDisplayInterstitial(location);
            d.didCloseInterstitial(location);
            d.didDismissInterstitial(location);
        });
    }

    public static void cacheRewardedVideo(String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ChartboostDelegate d = delegate;
            if (d == null) return;
            if (appId == null) {
                d.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
            } else if (TextUtils.isEmpty(location)) {
                d.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            } else {
                rewardedVideos.add(location);
                d.didCacheRewardedVideo(location);
            }
        });
    }

    public static void showRewardedVideo(String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ChartboostDelegate d = delegate;
            if (d == null) return;
            if (!rewardedVideos.remove(location)) {
                d.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                return;
            }
            d.didDisplayRewardedVideo(location);
            d.didCompleteRewardedVideo(location, 1);
            d.didCloseRewardedVideo(location);
            d.didDismissRewardedVideo(location);
        });
    }
}
