// Stand-in for the Unity Ads 3.x device log, repackaged under com.unity3d.splash (not served by any registry).
package com.unity3d.splash.services.core.log;

import android.util.Log;

public class DeviceLog {
    public static void entered() {
        Log.d("UnityAds", "entered");
    }
}
