// Stand-in for the Unity Ads 3.x error kinds, repackaged under com.unity3d.splash (not served by any registry).
package com.unity3d.splash;

public class UnityAds {
    public enum UnityAdsError { INIT_SANITY_CHECK_FAIL, INVALID_ARGUMENT }
}
