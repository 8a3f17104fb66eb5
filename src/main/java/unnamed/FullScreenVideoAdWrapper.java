/*
 * Adapts a full-screen video ad to the AdTask contract. The ad is kept both in the inherited ad
 * field and in a typed field, setActivity must be called before show, and destroy clears both
 * references.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.sunflower.im.ad.AdStrings;

public class FullScreenVideoAdWrapper extends AdTask<TTFullScreenVideoAd> {
    private TTFullScreenVideoAd fullScreenAd;
    private Activity activity;

    public FullScreenVideoAdWrapper(TTFullScreenVideoAd ad) {
        super(ad);
        fullScreenAd = ad;
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    /**
     * Writes both the inherited field and the typed copy so the two stay in step.
     */
    public void setAd(TTFullScreenVideoAd ad) {
        this.ad = ad;
        fullScreenAd = ad;
    }

    @Override
    public void show() {
        // The ad needs a host Activity to show; without one the call logs an error and returns
        // without showing.
        if(activity == null){
            AppLog.logError(AdStrings.decode(""), AdStrings.decode(""));
            return;
        }

        if(fullScreenAd != null)
           fullScreenAd.showFullScreenVideoAd(activity);
    }

    @Override
    protected void destroy() {
        super.destroy();
        // The Activity and the ad are released after base cleanup, so the wrapper holds no
        // reference to either once destroyed.
        activity = null;
        fullScreenAd = null;
    }
}
