/*
 * Holds a RewardedAd and an HFFH adapterListener given at construction, plus an AdEventListener2
 * that may be set later. It also hands out one load callback and one ad callback. Each getter
 * returns the same instance on every call.
 */
package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** Rewarded ad wrapper */
public class RewardedAdWrapper2 {
    private AdEventListener2 listener;
    private RewardedAd rewardedAd;
    private com.unity3d.scar.adapter.common.HFFH adapterListener;

    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
    };
    private RewardedAdCallback adCallback = new RewardedAdCallback() {
    };

    public RewardedAdWrapper2(RewardedAd rewardedAd,
                              com.unity3d.scar.adapter.common.HFFH adapterListener) {
        this.rewardedAd = rewardedAd;
        this.adapterListener = adapterListener;
    }

    public void setListener(AdEventListener2 listener) {
        // The listener stays null until this method is called.
        this.listener = listener;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return this.loadCallback;
    }

    public RewardedAdCallback getAdCallback() {
        return this.adCallback;
    }
}
