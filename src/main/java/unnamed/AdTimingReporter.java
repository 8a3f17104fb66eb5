/*
 * Stamps load, show and fail times for one AdController2 and sends each lifecycle event to
 * AdLifecycleReporter with the time since the matching stamp. markLoaded feeds the shown and
 * show-error reports. notifyShown feeds the click, complete and close reports. markFailed feeds
 * the reward reports.
 */
package unnamed;

import java.util.Map;

public class AdTimingReporter {

    AdController2 owner;
    // 最后一次加载广告的时间戳
    long lastLoadTime = 0;
    // 最后一次展示广告的时间戳
    long lastShowTime = 0;
    // 最后一次失败的时间戳
    long lastFailTime = 0;

    // 构造函数，接收一个 AdController2 实例作为参数
    AdTimingReporter(AdController2 controller) {
        owner = controller;
    }

    // 计算距离上次加载广告的时间，最多一小时
    private long elapsedSinceLoad() {
        // 如果最后一次加载时间小于等于0，则返回0
        return (lastLoadTime <= 0)
            ? 0
            : Math.min(Math.abs(System.currentTimeMillis() - lastLoadTime), 3600000L);
    }

    // 计算距离上次展示广告的时间，最多一小时
    private long elapsedSinceShow() {
        // 如果最后一次展示时间小于等于0，则返回0
        return (lastShowTime <= 0)
            ? 0
            : Math.min(Math.abs(System.currentTimeMillis() - lastShowTime), 3600000L);
    }

    // 计算距离上次失败的时间，最多一小时
    private long elapsedSinceFail() {
        // 如果最后一次失败时间小于等于0，则返回0
        return (lastFailTime <= 0)
            ? 0
            : Math.min(Math.abs(System.currentTimeMillis() - lastFailTime), 3600000L);
    }

    // 通知广告已经展示
    void notifyShown(AdController3 type) {
        lastShowTime = System.currentTimeMillis();
        // The show time is stamped first, then the time since the last load is reported. For
        // example, a load 5000 ms ago gives 5000, a holder never loaded gives 0, and gaps above 3
        // 600 000 ms are capped at that value.
        AdLifecycleReporter.reportAdShown(owner, elapsedSinceLoad(), type);
    }

    void notifyError(EventType error) {
        // The int passed to reportReward is 2 here, 0 in notifyRetry and 1 in notifyCompleted;
        // each measures from the last fail stamp.
        AdLifecycleReporter.reportReward(owner, elapsedSinceFail(), 2, error);
    }

    void retryShow(AdController3 type) {
        AdLifecycleReporter.reportAdCompleted(owner, elapsedSinceShow(), type);
    }

    void notifyClicked(AdController3 type) {
        AdLifecycleReporter.reportAdClicked(owner, elapsedSinceShow(), type);
    }

    // 通知广告展示错误
    void notifyShowError(EventType error) {
        // Clearing the show stamp makes later click, complete and close reports give 0 until the
        // next show.
        lastShowTime = 0;
        AdLifecycleReporter.reportAdFailed(owner, elapsedSinceLoad(), error);
    }

    // 标记广告拉取失败
    void markFailed() {
        lastFailTime = System.currentTimeMillis();
        AdLifecycleReporter.reportSession(owner);
    }

    void retryClick(AdController3 type) {
        AdLifecycleReporter.reportAdClosed(owner, elapsedSinceShow(), type);
    }

    void notifyRetry() {
        AdLifecycleReporter.reportReward(owner, elapsedSinceFail(), 0, null);
    }

    // 标记广告加载成功
    void markLoaded() {
        lastLoadTime = System.currentTimeMillis();
        AdLifecycleReporter.reportAdRequest(owner);
    }

    // 跟踪事件的方法
    void trackEvent(Map<String, Object> eventData) {
        AdLifecycleReporter.reportEventWithParams(owner, eventData);
    }

    void notifyCompleted() {
        AdLifecycleReporter.reportReward(owner, elapsedSinceFail(), 1, null);
    }

    void trackAdEvent(Map<String, Object> event) {
        AdLifecycleReporter.reportEvent(owner, event);
    }

}
