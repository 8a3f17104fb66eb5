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
    protected void requestAd() {
        try {
            if (TextUtils.isEmpty(adConfig.getAppId())) {
                reportError(AdStrings.text(""));
                return;
            }
            AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
                boolean filled = false;

                @Override
                public void onClicked(AdColonyInterstitial adColonyInterstitial) {
                    reportEvent(AdStrings.text(""));
                    notifyClicked();
                }

                @Override
                public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                    notifyClosed();
                }

                @Override
                public void onExpiring(AdColonyInterstitial adColonyInterstitial) {
                    reportEvent(AdStrings.text(""));
                    if (ready.get()) {
                        reloadAd(AdStrings.text(""));
                    }
                }

                @Override
                public void onOpened(AdColonyInterstitial adColonyInterstitial) {
                    reportEvent(AdStrings.text(""));
                    notifyShown();
                }

                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                    if (filled) {
                        return;
                    }
                    this.filled = true;
                    AdColonyInterstitialWrapper adColonyInterstitialWrapper = new AdColonyInterstitialWrapper(adColonyInterstitial);
                    adColonyInterstitialWrapper.setListener(AdColonyInterstitialAd.this);
                    adColonyInterstitialWrapper.withConfig(placementId).setStyle(style);
                    addTask(adColonyInterstitialWrapper);
                }

                @Override
                public void onRequestNotFilled(AdColonyZone adColonyZone) {
                    if (filled) {
                        return;
                    }
                    this.filled = true;
                    reportError(AdStrings.text(""));
                }
            };
            AdColonyAppOptions adUserMetadata = new AdColonyAppOptions();
            adUserMetadata.setAppOrientation(0);
            AdColony.setAppOptions(adUserMetadata);
            AdColony.requestInterstitial(placementId, adColonyInterstitialListener);
        } catch (Exception e) {
            reportError(AdStrings.text("") + e.getMessage());
        }
    }
}
