// Stand-in for the Adjust SDK (v4): starts only with a valid config, keeps the tracked events in this process; sends nothing.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;
    private static String adid;
    private static final List<String> events = new ArrayList<>();

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        if (adjustConfig == null || !adjustConfig.isValid() || config != null) {
            return;
        }
        config = adjustConfig;
        adid = UUID.randomUUID().toString().replace("-", "");
    }

    public static synchronized void onResume() {
        resumed = config != null;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized String getAdid() {
        return adid;
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config != null && event != null && event.eventToken != null && !event.eventToken.isEmpty()) {
            events.add(event.toString());
        }
    }

    /** The config it started with (null if none was valid). */
    public static synchronized AdjustConfig getStartedConfig() {
        return config;
    }
}
