/*
 * Requests an AdColony interstitial for adUnitId and turns the SDK's callbacks into the base
 * class's ready, failure, click, open and close notifications. loadAd checks for an app id, builds
 * a listener, sets global app options and starts the request. Any exception on that path becomes a
 * load failure carrying its message. The listener lets only the first fill or no-fill result
 * through. A filled ad is wrapped with the unit id and style before it goes to onAdReady.
 */
package unnamed;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.sunflower.im.ad.AdStrings;

public class AdColonyInterstitialAd extends AdColonyLoader {
    @Override
    protected void loadAd() {
        try {
            if (TextUtils.isEmpty(AdRuntime.getAppId())) {
                reportLoadFailed(AdStrings.text(""));
                return;
            }
            AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
                // Set by whichever of onRequestFilled or onRequestNotFilled runs first. Later fill
                // results for this request are dropped, so the loader is never told both ready and
                // failed.
                boolean filled = false;

                @Override
                public void onClicked(AdColonyInterstitial adColonyInterstitial) {
                    log(AdStrings.text(""));
                    notifyAdClicked();
                }

                @Override
                public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                    notifyAdClosed();
                }

                @Override
                public void onExpiring(AdColonyInterstitial adColonyInterstitial) {
                    log(AdStrings.text(""));
                    // An expiring ad is reloaded only while the inherited ready flag reads false.
                    if (!ready.get()) {
                        reloadAd(AdStrings.text(""));
                    }
                }

                @Override
                public void onOpened(AdColonyInterstitial adColonyInterstitial) {
                    log(AdStrings.text(""));
                    notifyAdDisplayed();
                }

                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                    if (filled) {
                        return;
                    }
                    this.filled = true;
                    AdColonyInterstitialWrapper adColonyInterstitialWrapper = new AdColonyInterstitialWrapper(adColonyInterstitial);
                    // The wrapper reports its show-time events back to this loader.
                    adColonyInterstitialWrapper.setListener(AdColonyInterstitialAd.this);
                    adColonyInterstitialWrapper.withConfig(adUnitId).setStyle(style);
                    onAdReady(adColonyInterstitialWrapper);
                }

                @Override
                public void onRequestNotFilled(AdColonyZone adColonyZone) {
                    if (filled) {
                        return;
                    }
                    this.filled = true;
                    reportLoadFailed(AdStrings.text(""));
                }
            };
            AdColonyAppOptions adUserMetadata = new AdColonyAppOptions();
            adUserMetadata.setAppOrientation(0);
            // Options are applied to AdColony globally, before each request, not per request.
            AdColony.setAppOptions(adUserMetadata);
            AdColony.requestInterstitial(adUnitId, adColonyInterstitialListener);
        } catch (Exception e) {
            // The exception message is appended, so a null message shows up as the text "null".
            reportLoadFailed(AdStrings.text("") + e.getMessage());
        }
    }
}
