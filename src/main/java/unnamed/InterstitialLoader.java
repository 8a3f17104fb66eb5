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

    private boolean adLoaded;

    @Override
    protected void startInit() {
        AppLovinSdkSettings settings = new AppLovinSdkSettings(getContext());
        settings.setVerboseLogging(AppLog.isLoggable());
        AppLovinSdk sdk = AppLovinSdk.getInstance(AdConfig2.getSdkKey(), settings, getContext());
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, getContext());
        AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                logError(AdStrings.get(""));
                onDisplayed();
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                logError(AdStrings.get(""));
                onHidden();
            }
        };
        AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                logError(AdStrings.get(""));
                onClicked();
            }
        };
        AppLovinAdVideoPlaybackListener playbackListener = new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {
                logError(AdStrings.get(""));
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                logError(AdStrings.get(""));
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
                logError(AdStrings.get(""));
                adLoaded = true;

                AppLovinInterstitialWrapper interstitialAd = new AppLovinInterstitialWrapper(dialog);
                interstitialAd.ad = ad;
                interstitialAd.dialog = dialog;
                interstitialAd.displayListener = displayListener;
                interstitialAd.clickListener = clickListener;
                interstitialAd.videoListener = playbackListener;
                interstitialAd.setZone(zoneId).setPlacement(placement);
                onAdReady(interstitialAd);
            }

            @Override
            public void failedToReceiveAd(int i) {
                if (adLoaded) {
                    return;
                }
                logError(AdStrings.get(""));
                adLoaded = true;
                reportError(AdStrings.get("") + i);
            }
        };
        if (zoneId.length() > 3) {
            AppLovinSdk.getInstance(getContext()).getAdService().loadNextAdForZoneId(zoneId, listener);
        } else {
            AppLovinSdk.getInstance(getContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, listener);
        }
    }
}
