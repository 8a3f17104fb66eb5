// Stand-in for AppLovin's SDK settings (not served by any registry).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }

    /**
     * Ignored here, while AppLovin's settings keep this flag.
     */
    public void setVerboseLogging(boolean verboseLogging) {
    }
}
