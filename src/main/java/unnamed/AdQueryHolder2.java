/*
 * Holds an ad unit id together with an optional query-info object and a signal, and exposes that
 * object's query text when one is present.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

public class AdQueryHolder2 {

    private String signal;
    private QueryInfo queryInfo;
    private String adUnitId;

    public AdQueryHolder2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    /**
     * Returns null rather than failing while no query info is held.
     */
    public String getQueryString() {
        String query = null;
        if (queryInfo != null) {
            query = queryInfo.getQuery();
        }
        return query;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getSignal() {
        return signal;
    }
}
