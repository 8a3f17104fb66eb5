/*
 * Callback contract for ad lifecycle events: most callbacks receive the AdController3 concerned,
 * while the failure callbacks carry an EventType and the reward callback a RewardData.
 */
package unnamed;

public interface AdEventListener3 {
    void onAdClicked(AdController3 adController3);

    void onAdClosed(AdController3 adController3);

    void onAdFail(EventType eventType);

    void onAdFinish(AdController3 adController3);

    void onAdShowFailed(AdController3 adController3, EventType eventType);

    void onAdShowed(AdController3 adController3);

    void onRewarded(AdController3 adController3, RewardData reward);
}
