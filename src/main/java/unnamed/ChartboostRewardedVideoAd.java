/*
 * Adapts Chartboost rewarded video to AdBase. loadAd registers this adapter with the shared router
 * and asks the SDK to cache this adUnitId; the router then calls back here. Whichever of the
 * cached or failed callbacks comes first settles the load, either by building a ListenerTask or by
 * reporting the failure. A reward sets rewardEarned, which display clears and close checks before
 * logging completion.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.im.fox.ad.style.Style;
import com.sunflower.im.ad.AdStrings;

/**
 * Chartboost激励视频广告封装
 */
public class ChartboostRewardedVideoAd extends AdBase {
    /**
     * Set by whichever of onCached or onImpressionError runs first and never cleared here, so one
     * instance reports at most one load outcome.
     */
    private boolean requested = false;

    private boolean rewardEarned = false;
    // the completion is logged once: the adapter base has no completed event
    private boolean loadedOnce = false;

    @Override
    protected void loadAd() {
        delegateRouter.setDelegate(this);

        Chartboost.cacheRewardedVideo(adUnitId);
    }

    private void notifyLoadedOnce() {
        if (!loadedOnce) {
            log(AdStrings.decode(""));
            loadedOnce = true;
        }
    }

    public void onClickAd(String location) {
    }

    public void onImpressionError(String location, CBError.CBImpressionError error) {
        if (requested) {
            return;
        }
        reportLoadFailed(error.toString());
        requested = true;
    }

    public void onRewardEarned(String location, int reward) {

        RewardData data = new RewardData();

        onRewarded(data);
        rewardEarned = true;
    }

    public void onDisplayed(String location) {
        notifyAdDisplayed();

        rewardEarned = false;
    }

    public void onClose(String location) {
        notifyAdClosed();

        // Example: display, reward, close logs the completion; display then close without a reward
        // does not.
        if (rewardEarned) {
            notifyLoadedOnce();
        }
    }

    public void onLoad(String location) {
        notifyLoadedOnce();
    }

    public void onCached(String location) {
        if (requested) {
            return;
        }
        ChartboostRewardedAd ad = new ChartboostRewardedAd(adUnitId);

        ListenerTask task = new ListenerTask(ad);
        task.setListener(this);
        task.withConfig(adUnitId)
                .setStyle(Style.chartboost_rewards_video);
        onAdReady(task);

        requested = true;
    }

    @Override
    public void onCleanup() {
        delegateRouter.setDelegate(this);
    }
}
