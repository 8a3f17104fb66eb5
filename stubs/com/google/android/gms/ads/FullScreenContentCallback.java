// Stand-in for Google Mobile Ads' full-screen content callback (not served by any registry this project reaches).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
}
