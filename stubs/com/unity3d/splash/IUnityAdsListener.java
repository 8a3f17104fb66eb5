// Stand-in for the Unity Ads 3.x listener, repackaged under com.unity3d.splash (not served by any registry).
package com.unity3d.splash;

public interface IUnityAdsListener {
    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
