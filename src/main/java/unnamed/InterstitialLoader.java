/*
 * Loads one interstitial through the AppLovin SDK. It builds the display dialog and its listeners
 * first, then requests an ad. On success it wraps the ad, dialog and listeners in an
 * AppLovinInterstitialWrapper and passes it to onAdReady. On failure it reports the error code
 * through reportLoadFailed.
 */
package unnamed;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.sunflower.im.ad.AdStrings;

public class InterstitialLoader extends AppLovinInitializer {

    /**
     * Set by whichever load callback arrives first, so only one outcome, ready or failed, is
     * reported per instance. It is never reset here, so later loadAd calls on the same instance
     * report nothing.
     */
    private boolean adLoaded;

    @Override
    protected void loadAd() {
        AppLovinSdkSettings settings = new AppLovinSdkSettings(getContext());
        settings.setVerboseLogging(AppLog.isLoggable());
        // The SDK instance is built with the runtime SDK key and with verbose logging tied to the
        // app's log setting; the dialog is bound to this instance.
        AppLovinSdk sdk = AppLovinSdk.getInstance(AdRuntime.getAppLovinSdkKey(), settings, getContext());
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, getContext());
        // Display, hide and click events are forwarded to the base class notifiers; playback
        // events are only logged.
        AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                log(AdStrings.get(""));
                notifyAdDisplayed();
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                log(AdStrings.get(""));
                notifyAdClosed();
            }
        };
        AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                log(AdStrings.get(""));
                notifyAdClicked();
            }
        };
        AppLovinAdVideoPlaybackListener playbackListener = new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {
                log(AdStrings.get(""));
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                log(AdStrings.get(""));
            }
        };
        dialog.setAdDisplayListener(displayListener);
        dialog.setAdClickListener(clickListener);
        dialog.setAdVideoPlaybackListener(playbackListener);

        AppLovinAdLoadListener listener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                if (adLoaded) {
                    return;
                }
                log(AdStrings.get(""));
                adLoaded = true;

                // The wrapper keeps references to the listeners already attached to the dialog,
                // along with the ad and the unit id applied by withConfig.
                AppLovinInterstitialWrapper interstitialAd = new AppLovinInterstitialWrapper(dialog);
                interstitialAd.ad = ad;
                interstitialAd.dialog = dialog;
                interstitialAd.displayListener = displayListener;
                interstitialAd.clickListener = clickListener;
                interstitialAd.videoListener = playbackListener;
                interstitialAd.withConfig(adUnitId);
                onAdReady(interstitialAd);
            }

            @Override
            public void failedToReceiveAd(int i) {
                if (adLoaded) {
                    return;
                }
                log(AdStrings.get(""));
                adLoaded = true;
                reportLoadFailed(AdStrings.get("") + i);
            }
        };
        // Unit ids longer than three characters are used as zone ids; shorter ones, e.g. a
        // three-character id, load any interstitial-sized ad instead. Both paths use the SDK
        // instance looked up by context alone.
        if (adUnitId.length() > 3) {
            AppLovinSdk.getInstance(getContext()).getAdService().loadNextAdForZoneId(adUnitId, listener);
        } else {
            AppLovinSdk.getInstance(getContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, listener);
        }
    }
}
