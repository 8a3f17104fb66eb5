// Stand-in for a Google Mobile Ads rewarded ad (not served by any registry this project reaches).
package com.google.android.gms.ads.rewarded;

public class RewardedAd {
}
