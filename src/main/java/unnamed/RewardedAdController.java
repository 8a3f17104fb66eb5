/*
 * Loads and shows AppLovin MAX rewarded ads for the AdSdkBase lifecycle. loadAd posts
 * showRewardedAd to the main thread. That method uses the current activity or asks RequestActivity
 * for one, then calls loadRewardedAd. loadRewardedAd builds the SDK and registers a listener that
 * forwards load, display, click, hide and reward events to base-class hooks. The retry count,
 * error flag and handler are static, so they are shared by all instances, and each loadRewardedAd
 * call resets them. rewardGranted and adClosed make the reward and close notifications fire at
 * most once per instance.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.im.fox.ad.style.Style;
import com.im.widget.ui.RequestActivity;
import com.sunflower.im.ad.AdStrings;

public class RewardedAdController extends AdSdkBase {
    /**
     * Only set to true, so notifyAdClosed runs at most once even when both hide and click paths
     * close the ad.
     */
    private boolean adClosed;
    /**
     * Replaced on every successful load; refreshAd updates its placement id.
     */
    MaxRewardedTask adWrapper;
    /**
     * Static, shared across instances; counts failed loads in the current cycle and caps retries
     * at three.
     */
    private static int retryCount = 0;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean rewardGranted = false;
    /**
     * Ensures only the first load failure of a cycle is reported; reset by loadRewardedAd.
     */
    private static boolean loadErrorReported = false;

    private void showRewardedAd() {
        final RequestActivity.Callback callback = new RequestActivity.Callback() {
            @Override // com.im.widget.ui.RequestActivity.Callback
            public void onActivityReady(Activity activity) {
                RewardedAdController.this.loadRewardedAd(activity);
            }

            @Override // com.im.widget.ui.RequestActivity.Callback
            public void onFailed() {
                String tag = AdStrings.decode("");
                RewardedAdController.this.reportLoadFailed(tag);
            }
        };
        Activity context = getCurrentActivity();
        // Without a current activity, RequestActivity obtains one. Its callback either loads the
        // ad or reports a load failure.
        if (context == null) {
            RequestActivity.request(AdRuntime.getAppContext(), callback);
        } else {
            callback.onActivityReady(context);
        }
    }

    private void grantReward(MaxAd ad) {
        // Both onUserRewarded and onRewardedVideoCompleted call this, so the guard keeps
        // onRewarded to a single call.
        if (!this.rewardGranted) {
            this.rewardGranted = true;
            setInterstitialAd(ad);
            onRewarded(new RewardData());
        }
    }

    private void loadRewardedAd(Activity activity) {
        String activityInfo = AdStrings.decode("") + activity;
        log(activityInfo);
        // Drops retries still pending from an earlier cycle so they cannot reload against the new
        // ad.
        mainHandler.removeCallbacksAndMessages(null);
        loadErrorReported = false;
        retryCount = 0;
        AppLovinSdkSettings settings = new AppLovinSdkSettings(activity);
        settings.setVerboseLogging(AppLog.isLoggable());
        AppLovinSdk sdk = AppLovinSdk.getInstance(AdRuntime.getAppLovinSdkKey(), settings, activity);
        final MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(this.adUnitId, sdk, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override // com.applovin.mediation.MaxAdListener
            public void onAdLoaded(MaxAd ad) {
                String tag = AdStrings.decode("");
                String msg = AdStrings.decode("");
                AppLog.logWarn(tag, msg);
                RewardedAdController.this.setInterstitialAd(ad);
                // A new wrapper is built for each loaded ad; onAdReady receives it already
                // configured.
                RewardedAdController.this.adWrapper = new MaxRewardedTask(rewardedAd);
                RewardedAdController.this.adWrapper.withConfig(RewardedAdController.this.adUnitId).setStyle(Style.applovin_rewards_vedio);
                RewardedAdController.this.adWrapper.setPlacementId(RewardedAdController.this.buildDebugInfo());
                RewardedAdController.this.adWrapper.setMaxAd(ad);
                RewardedAdController.this.onAdReady(RewardedAdController.this.adWrapper);
            }

            @Override // com.applovin.mediation.MaxAdListener
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                String tag = AdStrings.decode("");
                String msg = AdStrings.decode("") + error + AdStrings.decode("") + error.getMessage();
                AppLog.logWarn(tag, msg);
                RewardedAdController.this.setInterstitialAd(ad);
                RewardedAdController.this.reportShowFailed(AdStrings.decode("") + error.getMessage());
            }

            @Override // com.applovin.mediation.MaxAdListener
            public void onAdHidden(MaxAd ad) {
                AppLog.logWarn(AdStrings.decode(""), AdStrings.decode(""));
                RewardedAdController.this.setInterstitialAd(ad);
                RewardedAdController.this.handleAdClosed();
            }

            @Override // com.applovin.mediation.MaxAdListener
            public void onAdClicked(MaxAd ad) {
                AppLog.logWarn(AdStrings.decode(""), AdStrings.decode(""));
                RewardedAdController.this.setInterstitialAd(ad);
                RewardedAdController.this.reportAdClicked();
                // For one ad source, compared case-insensitively with getAdSource, a click after
                // the reward was granted also counts as closing the ad.
                if (AdStrings.decode("").equalsIgnoreCase(RewardedAdController.this.getAdSource()) && RewardedAdController.this.rewardGranted) {
                    RewardedAdController.this.handleAdClosed();
                }
            }

            @Override // com.applovin.mediation.MaxAdListener
            public void onAdDisplayed(MaxAd ad) {
                String tag = AdStrings.decode("");
                String msg = AdStrings.decode("") + ad.getNetworkName();
                AppLog.logWarn(tag, msg);
                RewardedAdController.this.setInterstitialAd(ad);
                RewardedAdController.this.notifyAdDisplayed();
            }

            @Override // com.applovin.mediation.MaxAdListener
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                String tag = AdStrings.decode("");
                String msg = AdStrings.decode("") + error.getMessage() + AdStrings.decode("") + error.getAdLoadFailureInfo();
                AppLog.logWarn(tag, msg);
                if (!RewardedAdController.loadErrorReported) {
                    RewardedAdController.this.reportLoadFailed(AdStrings.decode("") + error.getMessage());
                    RewardedAdController.loadErrorReported = true;
                }
                // Retry up to three times with exponential backoff.
                if (RewardedAdController.retryCount < 3) {
                    RewardedAdController.retryCount++;
                    // retryCount is incremented first, so the delays are 2000, 4000 and 8000 ms. A
                    // fourth failure in the same cycle stops retrying.
                    final long retryDelay = ((long) Math.pow(2.0d, RewardedAdController.retryCount)) * 1000;
                    Runnable retryTask = new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            String retryLog = AdStrings.decode("") + retryDelay + AdStrings.decode("");
                            RewardedAdController.this.log(retryLog);
                            rewardedAd.loadAd();
                        }
                    };
                    RewardedAdController.mainHandler.postDelayed(retryTask, retryDelay);
                    return;
                }
                // Reached after three retries; clears anything still queued on the shared handler.
                RewardedAdController.mainHandler.removeCallbacksAndMessages(null);
            }

            @Override // com.applovin.mediation.MaxRewardedAdListener
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                AppLog.logWarn(AdStrings.decode(""), AdStrings.decode(""));
                RewardedAdController.this.grantReward(ad);
            }

            @Override // com.applovin.mediation.MaxRewardedAdListener
            public void onRewardedVideoStarted(MaxAd ad) {
                AppLog.logWarn(AdStrings.decode(""), AdStrings.decode(""));
            }

            @Override // com.applovin.mediation.MaxRewardedAdListener
            public void onRewardedVideoCompleted(MaxAd ad) {
                AppLog.logWarn(AdStrings.decode(""), AdStrings.decode(""));
                RewardedAdController.this.grantReward(ad);
            }
        });
        rewardedAd.loadAd();
    }

    private void handleAdClosed() {
        if (!this.adClosed) {
            notifyAdClosed();
            this.adClosed = true;
        }
    }

    @Override // unnamed.AdSdkBase
    protected void loadAd() {
        // Posts to the main looper so activity lookup and the SDK calls in showRewardedAd run on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(() -> RewardedAdController.this.showRewardedAd());
    }

    @Override // unnamed.AdSdkBase
    public void refreshAd() {
        MaxRewardedTask rewardedAdWrapper = this.adWrapper;
        // Does nothing until an ad has loaded.
        if (rewardedAdWrapper != null) {
            rewardedAdWrapper.setPlacementId(buildDebugInfo());
        }
    }
}
