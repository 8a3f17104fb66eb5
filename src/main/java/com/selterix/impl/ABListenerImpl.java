/*
 * Wraps one game callback together with its key. onConfig passes the config text under that key,
 * and getKey lets a holder match the wrapper against a key.
 */
package com.selterix.impl;

import com.selterix.interf.ISdkAbCallback;

import org.json.JSONObject;

/** Hands the A/B config of one key to the game's callback. */
public class ABListenerImpl {
    private final ISdkAbCallback callback;
    private final String key;

    private ABListenerImpl(ISdkAbCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    public static ABListenerImpl create(ISdkAbCallback callback, String key) {
        return new ABListenerImpl(callback, key);
    }

    public String getKey() {
        return key;
    }

    public void onConfig(JSONObject config) {
        if (callback != null) {
            // A null config arrives as an empty string, and a null callback drops the call.
            callback.onAbContent(key, config == null ? "" : config.toString());
        }
    }
}
