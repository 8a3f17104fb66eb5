package unnamed;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Pangle rewarded-video adapter: loads through TTAdNative; the reward is granted when Pangle verifies it.
 */
public class PangleRewardedAd extends AdSdkInitializer {

    @Override
    protected void loadAd() {
        AdSlot slot = new AdSlot.Builder().setCodeId(adUnitId).build();
        TTAdSdk.getAdManager().createAdNative(getContext()).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                reportLoadFailed(code + " " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        notifyAdDisplayed();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        notifyAdClicked();
                    }

                    @Override
                    public void onAdClose() {
                        notifyAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onRewardVerify(boolean verified, int amount, String name) {
                        if (verified) onRewarded(new RewardData());
                    }
                });
                onAdReady(new AdTask<TTRewardVideoAd>(ad) {
                    @Override
                    public void show() {
                        ad.showRewardVideoAd(getCurrentActivity());
                    }
                }.withConfig(adUnitId));
            }
        });
    }
}
