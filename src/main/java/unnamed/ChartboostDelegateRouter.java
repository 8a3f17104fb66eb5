/*
 * Routes every Chartboost callback through one shared delegate to the interstitial or
 * rewarded-video adapter registered for that location. Adapters register through setDelegate,
 * keyed by their adUnitId, so the id passed to the SDK must equal the location the SDK reports
 * back. Interstitial and rewarded adapters sit in separate maps, so one location can have one of
 * each. A callback for a location with no registered adapter is dropped silently.
 */
package unnamed;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import java.util.HashMap;
import java.util.Map;

/**
 * The one Chartboost delegate: sends each callback for a location to the adapter registered for it, by the
 * callback's role (cached, failed, displayed, clicked, rewarded, closed).
 */
public class ChartboostDelegateRouter extends ChartboostDelegate {
    private static final ChartboostDelegateRouter INSTANCE = new ChartboostDelegateRouter();
    /**
     * Keyed by adUnitId. Registering a second adapter with the same id replaces the first, so only
     * the latest one receives callbacks.
     */
    private final Map<String, ChartboostInterstitialAd> interstitials = new HashMap<>();
    private final Map<String, ChartboostRewardedVideoAd> rewardedVideos = new HashMap<>();

    public static ChartboostDelegateRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before the SDK caches for that location; otherwise the cached and failed callbacks
     * find no adapter and are lost.
     */
    public void setDelegate(ChartboostInterstitialAd adapter) {
        interstitials.put(adapter.adUnitId, adapter);
    }

    public void setDelegate(ChartboostRewardedVideoAd adapter) {
        rewardedVideos.put(adapter.adUnitId, adapter);
    }

    @Override
    public void didCacheInterstitial(String location) {
        // Interstitial caching reaches the adapter as onAdLoaded, while rewarded caching goes to
        // onCached.
        ChartboostInterstitialAd ad = interstitials.get(location);
        if (ad != null) ad.onAdLoaded(location);
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        ChartboostInterstitialAd ad = interstitials.get(location);
        if (ad != null) ad.onImpressionError(location, error);
    }

    @Override
    public void didDisplayInterstitial(String location) {
        ChartboostInterstitialAd ad = interstitials.get(location);
        if (ad != null) ad.onShown(location);
    }

    @Override
    public void didClickInterstitial(String location) {
        ChartboostInterstitialAd ad = interstitials.get(location);
        if (ad != null) ad.onClicked(location);
    }

    @Override
    public void didDismissInterstitial(String location) {
        ChartboostInterstitialAd ad = interstitials.get(location);
        if (ad != null) ad.onDismissed(location);
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        ChartboostRewardedVideoAd ad = rewardedVideos.get(location);
        if (ad != null) ad.onCached(location);
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        ChartboostRewardedVideoAd ad = rewardedVideos.get(location);
        if (ad != null) ad.onImpressionError(location, error);
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        ChartboostRewardedVideoAd ad = rewardedVideos.get(location);
        if (ad != null) ad.onDisplayed(location);
    }

    @Override
    public void didClickRewardedVideo(String location) {
        ChartboostRewardedVideoAd ad = rewardedVideos.get(location);
        if (ad != null) ad.onClickAd(location);
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        // The SDK's reward amount is passed on unchanged, together with the location.
        ChartboostRewardedVideoAd ad = rewardedVideos.get(location);
        if (ad != null) ad.onRewardEarned(location, reward);
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        ChartboostRewardedVideoAd ad = rewardedVideos.get(location);
        // Closing leaves the adapter registered, so later callbacks for the same location still
        // reach it.
        if (ad != null) ad.onClose(location);
    }
}
