// Stand-in for the Adjust SDK (v4): the start-up settings.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    /**
     * Settings ignored; the real config keeps them.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
    }

    public void setSendInBackground(boolean sendInBackground) {
    }

    public void setUrlStrategy(String urlStrategy) {
    }
}
