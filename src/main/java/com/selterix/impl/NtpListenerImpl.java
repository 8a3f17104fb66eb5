/*
 * Adapts the SDK's NtpTimeCallback to the game's ISdkNtpCallback, forwarding the time value
 * unchanged.
 */
package com.selterix.impl;

import com.selterix.interf.ISdkNtpCallback;

import unnamed.NtpTimeCallback;

/** Hands the server time to the game's callback. */
public class NtpListenerImpl implements NtpTimeCallback {
    private final ISdkNtpCallback callback;

    private NtpListenerImpl(ISdkNtpCallback callback) {
        this.callback = callback;
    }

    public static NtpListenerImpl create(ISdkNtpCallback callback) {
        return new NtpListenerImpl(callback);
    }

    @Override
    public void onNtpTimeGet(long time) {
        // A null callback simply drops the time.
        if (callback != null) {
            callback.onNtpTime(time);
        }
    }
}
