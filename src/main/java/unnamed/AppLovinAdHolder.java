/*
 * Holds a loaded AppLovin incentivized interstitial together with the context and listeners its
 * show call needs. The adapter fills in the public fields and later calls show().
 */
package unnamed;

import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/** A preloaded AppLovin rewarded (incentivized) ad, shown with the adapter's listeners. */
public class AppLovinAdHolder extends AdTask<AppLovinIncentivizedInterstitial> {
    /**
     * These fields start null and are set directly by the caller; show passes them unchanged, so
     * they must be assigned before show runs.
     */
    public Context context;
    public AppLovinAdRewardListener rewardListener;
    public AppLovinAdVideoPlaybackListener videoListener;
    public AppLovinAdDisplayListener displayListener;

    public AppLovinAdHolder(AppLovinIncentivizedInterstitial ad) {
        super(ad);
    }

    @Override
    public void show() {
        ad.show(context, rewardListener, videoListener, displayListener);
    }
}
