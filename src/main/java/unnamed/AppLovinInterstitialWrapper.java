/*
 * Wraps an AppLovin interstitial dialog as an ad task. Callers fill the public listener and ad
 * fields, then call show, which attaches the listeners to the dialog and displays it.
 */
package unnamed;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.sunflower.im.ad.AdStrings;

public class AppLovinInterstitialWrapper extends AdTask<AppLovinInterstitialAdDialog> {

    public AppLovinInterstitialAdDialog dialog;
    public AppLovinAdClickListener clickListener;
    public AppLovinAdDisplayListener displayListener;
    public AppLovinAdVideoPlaybackListener videoListener;
    public AppLovinAd ad;

    public AppLovinInterstitialWrapper(AppLovinInterstitialAdDialog dialog) {
        super(dialog);
    }

    @Override
    public void show() {
        // The listeners are copied onto the dialog at show time, so assigning the fields after
        // show does not change this showing.
        if (dialog != null) {
            dialog.setAdClickListener(clickListener);
            dialog.setAdDisplayListener(displayListener);
            dialog.setAdVideoPlaybackListener(videoListener);
        }

        // If a preloaded ad is set, it is rendered with showAndRender. Otherwise the dialog's own
        // show call is used.
        if (ad != null) {
            dialog.showAndRender(ad);
            AppLog.logDebug(AdStrings.decode(""), AdStrings.decode(""));
        } else {
            dialog.show();
            AppLog.logDebug(AdStrings.decode(""), AdStrings.decode(""));
        }
    }

    @Override
    protected void destroy() {
        super.destroy();
    }

}
