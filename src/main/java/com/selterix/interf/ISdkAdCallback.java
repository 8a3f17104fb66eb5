/*
 * Every event carries the placement number, so one callback may serve several placements.
 */
package com.selterix.interf;

/** The game's ad listener: the events of the placement (pos) it was added for. */
public interface ISdkAdCallback {
    void onAdShowed(int pos);

    void onAdClicked(int pos);

    void onAdClosed(int pos);

    void onAdFinish(int pos);

    void onRewarded(int pos);

    /**
     * Code 0 with an empty message means the SDK gave no event type.
     */
    void onAdFail(int pos, int code, String message);

    void onAdShowFailed(int pos, int code, String message);
}
