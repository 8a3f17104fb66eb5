/*
 * Adapts the SDK's AdEventListener3 to the game's ISdkAdCallback. Each event forwards the stored
 * placement number and drops the controller and reward objects, so the game learns only which
 * placement an event belongs to. Failure events are flattened to a code and a label. The callback
 * is called without a null check, so create must receive a non-null one.
 */
package com.selterix.impl;

import com.selterix.interf.ISdkAdCallback;

import unnamed.AdController3;
import unnamed.AdEventListener3;
import unnamed.EventType;
import unnamed.RewardData;

/** Hands a placement's ad events to the game's callback, with the placement (pos). */
public class AdListenerImpl implements AdEventListener3 {
    private final ISdkAdCallback callback;
    private final int pos;

    private AdListenerImpl(ISdkAdCallback callback, int pos) {
        this.callback = callback;
        this.pos = pos;
    }

    public static AdListenerImpl create(ISdkAdCallback callback, int pos) {
        return new AdListenerImpl(callback, pos);
    }

    @Override
    public void onAdClicked(AdController3 adController3) {
        callback.onAdClicked(pos);
    }

    @Override
    public void onAdClosed(AdController3 adController3) {
        callback.onAdClosed(pos);
    }

    @Override
    public void onAdFail(EventType eventType) {
        // A missing event type becomes code 0 and an empty message, so the game never receives
        // null text.
        callback.onAdFail(pos, eventType == null ? 0 : eventType.getCode(), eventType == null ? "" : eventType.getLabel());
    }

    @Override
    public void onAdFinish(AdController3 adController3) {
        callback.onAdFinish(pos);
    }

    @Override
    public void onAdShowFailed(AdController3 adController3, EventType eventType) {
        callback.onAdShowFailed(pos, eventType == null ? 0 : eventType.getCode(), eventType == null ? "" : eventType.getLabel());
    }

    @Override
    public void onAdShowed(AdController3 adController3) {
        callback.onAdShowed(pos);
    }

    @Override
    public void onRewarded(AdController3 adController3, RewardData reward) {
        // Reward details are not passed on; the game only learns that this placement rewarded.
        callback.onRewarded(pos);
    }
}
