/*
 * Gathers Google Mobile Ads query signals for lists of interstitial and rewarded ad-unit keys.
 * Each key gets an AdQueryHolder, placed in the shared static store, and a QueryInfo.generate
 * request whose UnityScarQueryCallback reports back through one shared v8YV1 object. After every
 * request has started, SignalCollectTask is handed to that object to run once the queries finish.
 * The task turns the store's holders into a JSON map of ad-unit id to query string for the
 * SignalsCallback.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.v8YV1;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdSignalCollector implements SignalGenerator {
    /**
     * Static, so building another collector replaces the store for every instance and for tasks
     * still pending.
     */
    private static KeyedObjectStore entries ;
    public AdSignalCollector(KeyedObjectStore cacheStore) {
        entries = cacheStore ;
    }



    private void requestQuery( Context ctx, String key, AdFormat format, v8YV1 callback ){
        AdRequest request = new AdRequest.Builder().build() ;
        AdQueryHolder queryHolder = new AdQueryHolder( key ) ;
        UnityScarQueryCallback listener = new UnityScarQueryCallback( queryHolder, callback ) ;

        // The holder is stored before generate is called, so it is already in the store when the
        // query callback fills it.
        entries.put( key, queryHolder ) ;

        QueryInfo.generate( ctx, format, request, listener ) ;
    }

    @Override
    public void collectSignals( Context ctx, String[] interstitialKeys, String[] rewardedKeys, SignalsCallback callback ){
        //针对所有key执行查询任务, 在全部结束后执行回调
        v8YV1 task = new v8YV1() ;

        for( String key : interstitialKeys ){
            // Called once for each key just before that key's request starts; the same object then
            // serves as the request's callback.
            task.v8YV1();
            requestQuery( ctx, key, AdFormat.INTERSTITIAL, task );
        }

        for( String key : rewardedKeys ){
            task.v8YV1();
            requestQuery( ctx, key, AdFormat.REWARDED, task );
        }

        task.bEq3( new SignalCollectTask( callback ) );
    }

    private class SignalCollectTask implements Runnable {
        private SignalsCallback listener ;
        public SignalCollectTask( SignalsCallback cb ){
            listener = cb ;
        }

        @Override
        public void run() {
            Map<String, String> result = new HashMap<>() ;

            String token = null ;

            // Reads every entry in the store, including any left from earlier calls, because
            // nothing here clears the store.
            for( Map.Entry<String, AdQueryHolder> entry : entries.getEntries().entrySet() ){
               AdQueryHolder obj = entry.getValue() ;
               // Holders with the same ad-unit id collapse into one JSON key, and the later one in
               // iteration order wins.
               result.put( obj.getAdUnitId(),  obj.getQueryString() ) ;
               if( obj.getToken() != null ){
                   token = obj.getToken() ;
               }
            }

            if( result.size() > 0 ){
                JSONObject obj = new JSONObject( result ) ;
                listener.onSignalsCollected( obj.toString() ) ;
            }
            else if( token == null ) {
                listener.onSignalsCollected( "" ) ;
            }
            else {
                listener.onSignalsCollectionFailed( token ) ;
            }

        }
    }
}
