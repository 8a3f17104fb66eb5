// Stand-in for Unity Ads 4 show options (not served by any registry).
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
