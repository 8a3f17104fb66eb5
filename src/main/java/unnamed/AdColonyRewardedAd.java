/*
 * Loads the rewarded zone through the interstitial path and raises onRewarded when AdColony
 * reports a successful reward.
 */
package unnamed;

import com.adcolony.sdk.AdColony;

/**
 * AdColony rewarded adapter: requests the rewarded zone as an interstitial and grants the reward AdColony
 * reports for that zone.
 */
public class AdColonyRewardedAd extends AdColonyInterstitialAd {

    @Override
    protected void loadAd() {
        AdColony.setRewardListener(reward -> {
            // The reward listener is set statically on AdColony, so only rewards for this
            // adapter's own zone are counted.
            if (reward.success() && adUnitId.equals(reward.getZoneID())) {
                onRewarded(new RewardData());
            }
        });
        super.loadAd();
    }
}
