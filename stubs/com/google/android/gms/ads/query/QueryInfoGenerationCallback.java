// Stand-in for Google Mobile Ads' query info callback (not served by any registry this project reaches).
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }
}
