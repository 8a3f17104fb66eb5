package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.im.widget.ui.RequestActivity;
import com.sunflower.im.ad.AdStrings;

/** AppLovin MAX interstitial: load on an Activity, then hand a show task (MaxInterstitialTask) to the waterfall. */
public class MaxFullscreenAd extends AdSdkBase {
    private MaxInterstitialTask task;

    private void loadInterstitial(Activity activity) {
        AppLovinSdkSettings settings = new AppLovinSdkSettings(activity);
        settings.setVerboseLogging(AppLog.isLoggable());
        AppLovinSdk sdk = AppLovinSdk.getInstance(AdRuntime.getAppLovinSdkKey(), settings, activity);
        final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitId, sdk, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                setInterstitialAd(ad);
                task = new MaxInterstitialTask(interstitialAd);
                task.withConfig(adUnitId).setStyle(style);
                task.setPlacement(buildDebugInfo());
                task.setMaxAd(ad);
                onAdReady(task);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                setInterstitialAd(ad);
                reportAdDisplayed();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                setInterstitialAd(ad);
                notifyAdClosed();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                setInterstitialAd(ad);
                reportAdClicked();
            }

            @Override
            public void onAdLoadFailed(String unitId, MaxError error) {
                reportLoadFailed(AdStrings.decode("") + error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                setInterstitialAd(ad);
                reportShowFailed(AdStrings.decode("") + error.getMessage());
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    protected void loadAd() {
        ThreadPoster.postMain(() -> {
            Activity activity = getCurrentActivity();
            RequestActivity.request(activity != null ? activity : AdRuntime.getAppContext(), new RequestActivity.Callback() {
                @Override
                public void onActivityReady(Activity activity) {
                    loadInterstitial(activity);
                }

                @Override
                public void onFailed() {
                    reportLoadFailed(AdStrings.decode(""));
                }
            });
        });
    }

    @Override
    public void refreshAd() {
        if (task != null) task.setPlacement(buildDebugInfo());
    }
}
