package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.im.fox.ad.style.Style;

/**
 * Chartboost激励视频广告封装
 */
public class ChartboostRewardedAd2 extends AdBase {
    private boolean requested = false;

    private boolean rewardEarned = false;
    // notifyCompleted 只回调一次
    private boolean loadedOnce = false;

    @Override
    protected void cacheAd() {
        delegateRouter.setDelegate(this);
        onLoadStarted();

        Chartboost.cacheRewardedVideo(placementId);
    }

    private void notifyLoadedOnce() {
        if (!loadedOnce) {
            notifyCompleted();
            loadedOnce = true;
        }
    }

    public void onClickAd(String location) {
    }

    public void onImpressionError(String location, CBError.CBImpressionError error) {
        if (requested) {
            return;
        }
        notifyLoadFailed(error.toString());
        requested = true;
    }

    public void onRewardEarned(String location, int reward) {

        RewardData data = new RewardData();

        notifyRewarded(data);
        rewardEarned = true;
    }

    public void onDismiss(String location) {
        notifyAdShown();

        rewardEarned = false;
    }

    public void onClose(String location) {
        notifyAdClosed();

        if (rewardEarned) {
            notifyLoadedOnce();
        }
    }

    public void onLoad(String location) {
        notifyLoadedOnce();
    }

    public void onShow(String location) {
        if (requested) {
            return;
        }
        ChartboostRewardedAd ad = new ChartboostRewardedAd(placementId);

        ListenerTask task = new ListenerTask(ad);
        task.setListener(this);
        task.withPlacementId(placementId)
                .setStyle(Style.chartboost_rewards_video);
        notifyAdLoaded(task);

        requested = true;
    }

    @Override
    public void onCleanup() {
        delegateRouter.setDelegate(this);
    }
}
