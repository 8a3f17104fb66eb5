// Stand-in for the older Google Mobile Ads rewarded callback (not served by any registry this project reaches).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
}
