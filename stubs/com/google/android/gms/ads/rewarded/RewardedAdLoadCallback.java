// Stand-in for Google Mobile Ads' rewarded load callback (not served by any registry this project reaches).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
}
