// Stand-in for the Adjust SDK (v4): a started SDK has a device id; it tracks and sends nothing.
package com.adjust.sdk;

import java.util.UUID;

public class Adjust {
    private static String adid;

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        if (adid == null) {
            // Real Adjust gets this id from its servers, later.
            adid = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static synchronized String getAdid() {
        return adid;
    }

    public static void trackEvent(AdjustEvent event) {
    }
}
