/*
 * Show task wrapping a MAX interstitial: show picks the placement-specific call when a placement
 * is set, and destroy destroys the MAX ad before the base cleanup runs.
 */
package unnamed;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.sunflower.im.ad.AdStrings;

/**
 * MAX插屏广告展示任务类，封装了展示操作
 *
 */
public class MaxInterstitialTask extends AdTask<MaxInterstitialAd> {

    private String placement;
    private MaxAd maxAd;

    public MaxInterstitialTask(MaxInterstitialAd ad) {
        super(ad);
    }

    public void setMaxAd(MaxAd maxAd) {
        this.maxAd = maxAd;
    }

    public void setPlacement(String p) {
        placement = p;
    }

    @Override
    public void show() {
        // TextUtils.isEmpty treats both null and an empty string as unset, so either one leads to
        // the plain showAd call with no placement.
        if (TextUtils.isEmpty(placement)) {
            AppLog.logDebug(AdStrings.get(""),
                    AdStrings.get(""));
            ad.showAd();
        } else {
            AppLog.logWarn(AdStrings.get(""), AdStrings.get("") + placement + AdStrings.get(""));
            ad.showAd(placement);
        }
    }

    @Override
    protected void destroy() {
        if (ad != null) {
            ad.destroy();
        }
        super.destroy();
    }
}
