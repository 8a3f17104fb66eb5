// Stand-in for Google Mobile Ads' query info (not served by any registry this project reaches): generate answers
// success on the main thread with a query naming the format.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public static void generate(Context context, final AdFormat format, AdRequest request,
                                final QueryInfoGenerationCallback callback) {
        // Always succeeds at once, with a query built only from the format.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new QueryInfo("query-" + format)));
    }

    public String getQuery() {
        return query;
    }
}
