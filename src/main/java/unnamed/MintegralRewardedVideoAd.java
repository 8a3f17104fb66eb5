package unnamed;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

/**
 * Mintegral rewarded-video adapter: loads through MBRewardVideoHandler and shows through RewardVideoWrapper;
 * the reward is granted when the video was watched to the end.
 */
public class MintegralRewardedVideoAd extends MintegralAdBase {

    @Override
    protected void loadAd() {
        final MBRewardVideoHandler handler = new MBRewardVideoHandler(getCurrentActivity(), adUnitId);
        handler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                onAdReady(new AdTask<RewardVideoWrapper>(new RewardVideoWrapper(handler)) {
                    @Override
                    public void show() {
                        ad.showAd();
                    }

                    @Override
                    protected void destroy() {
                        if (ad != null) ad.clearCache();
                        super.destroy();
                    }
                }.withConfig(adUnitId));
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String message) {
                reportLoadFailed(message);
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                notifyAdDisplayed();
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo info) {
                if (info != null && info.isCompleteView()) {
                    onRewarded(new RewardData());
                }
                notifyAdClosed();
            }

            @Override
            public void onShowFail(MBridgeIds ids, String message) {
                reportShowFailed(message);
            }

            @Override
            public void onVideoAdClicked(MBridgeIds ids) {
                notifyAdClicked();
            }
        });
        handler.load();
    }
}
