/*
 * Pairs a Google Mobile Ads RewardedAd with a load callback and an ad callback, each created in
 * the constructor as an empty anonymous subclass. The getters expose those callbacks so a caller
 * can pass them to the SDK. The ad, the adapter listener and the listener from setListener are
 * only stored.
 */
package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdWrapper {
    private RewardedAdCallback adCallback;
    private com.unity3d.scar.adapter.common.HFFH adapterListener;
    private AdEventListener2 listener;
    private RewardedAdLoadCallback loadCallback;
    private RewardedAd rewardedAd;

    public RewardedAdWrapper(RewardedAd ad, com.unity3d.scar.adapter.common.HFFH adapterListener) {
        this.loadCallback = new RewardedAdLoadCallback() {
        };
        this.adCallback = new RewardedAdCallback() {
        };
        this.rewardedAd = ad;
        this.adapterListener = adapterListener;
    }

    public void setListener(AdEventListener2 listener) {
        this.listener = listener;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return this.loadCallback;
    }

    public RewardedAdCallback getAdCallback() {
        return this.adCallback;
    }
}
