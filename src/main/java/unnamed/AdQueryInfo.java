/*
 * Holds an ad unit id together with a Google Mobile Ads QueryInfo and a request id, and exposes
 * the query string taken from that QueryInfo.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

public class AdQueryInfo {
    private QueryInfo queryInfo;
    private String adUnitId;
    private String requestId;

    public AdQueryInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    /**
     * Returns null instead of failing when no QueryInfo is held.
     */
    public String getQueryString() {
        if(queryInfo != null)
           return queryInfo.getQuery();
        return null;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getRequestId() {
        return requestId;
    }
}
