/*
 * Show task for a rewarded ad that first calls onCleanup on an attached listener, if there is one,
 * and then shows the ad; destroy drops the listener after the base cleanup.
 */
package unnamed;

/**
 * 监听器任务类，用于广告监听器的包装
 *
 */
public class ListenerTask extends AdTask<ChartboostRewardedAd> {
    ChartboostRewardedVideoAd listener;

    public ListenerTask(ChartboostRewardedAd al) {
        super(al);
    }

    public void setListener(ChartboostRewardedVideoAd l) {
        this.listener = l;
    }

    @Override
    public void show() {
        if (listener != null) {
            listener.onCleanup();
        }
        ad.show();
    }

    @Override
    protected void destroy() {
        super.destroy();
        listener = null;
    }
}
