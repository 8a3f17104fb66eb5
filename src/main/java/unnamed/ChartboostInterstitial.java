/*
 * Holds one Chartboost placement name and shows an interstitial for it through the SDK's static
 * call. showAd reports false whatever happens.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;

public class ChartboostInterstitial {


    public String placement = null;


    public ChartboostInterstitial(String placement)
    {
        this.placement = placement;
    }

    public boolean showAd()
    {

        Chartboost.showInterstitial(placement);

        return false;
    }



}
