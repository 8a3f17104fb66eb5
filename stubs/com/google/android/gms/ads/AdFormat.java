// Stand-in for Google Mobile Ads' ad formats (not served by any registry this project reaches).
package com.google.android.gms.ads;

public enum AdFormat { INTERSTITIAL, REWARDED }
