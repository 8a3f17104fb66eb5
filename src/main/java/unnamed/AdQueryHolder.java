/*
 * Pairs an ad unit id with a QueryInfo and a token. The query string is read from the QueryInfo
 * and is null while no QueryInfo is held.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

public class AdQueryHolder{

    private String  adUnitId;
    private QueryInfo  queryInfo;
    private String  token;

    public AdQueryHolder(String adUnitId){
        this.adUnitId = adUnitId;
    }

    public QueryInfo  getQueryInfo(){
        return queryInfo;
    }


    public String  getQueryString(){
        return queryInfo != null ? queryInfo.getQuery() : null;
    }

    public String getAdUnitId(){
        return adUnitId;
    }

    public String getToken() {
        return token;
    }




}
