/*
 * Extends ResponseHolder with the Google Mobile Ads callbacks a rewarded ad uses, all created once
 * in the constructor next to the stored adapter and RewardedAdConfig. The anonymous
 * FullScreenContentCallback and RewardedAdLoadCallback override no methods, so the SDK base
 * implementations apply. Only the reward listener and the load callback are exposed through
 * getters.
 */
package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * 激励处理
 */
public class RewardedAdHandler  extends ResponseHolder {

    private final com.unity3d.scar.adapter.common.HFFH adapter;
    private final RewardedAdConfig config;
    private final FullScreenContentCallback fullScreenCallback;
    private final RewardedAdLoadCallback loadCallback;
    private final OnUserEarnedRewardListener rewardListener;

    /**
     * Constructor for the handler class.
     */
    public RewardedAdHandler(com.unity3d.scar.adapter.common.HFFH adapter, RewardedAdConfig config) {
        this.adapter = adapter;
        this.config = config;

        // The callbacks are created once per handler and kept in final fields.
        this.fullScreenCallback =
                new FullScreenContentCallback() {
                };

        this.rewardListener =  // 用户获奖
                new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
                    }
                };

        this.loadCallback =
                new RewardedAdLoadCallback() {
                };

    }

    /**
     * Returns the same listener instance on every call, since it is built once in the constructor.
     */
    public OnUserEarnedRewardListener getRewardListener() {
        return rewardListener;
    }

    /**
     * Returns the same load callback instance that the constructor created.
     */
    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }



}
