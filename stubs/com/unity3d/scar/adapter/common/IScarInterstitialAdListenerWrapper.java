// Stand-in for the Unity SCAR adapter's interstitial listener wrapper (not served by any registry).
package com.unity3d.scar.adapter.common;

public interface IScarInterstitialAdListenerWrapper {
}
