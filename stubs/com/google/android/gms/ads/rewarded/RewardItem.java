// Stand-in for a Google Mobile Ads reward item (not served by any registry this project reaches).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
