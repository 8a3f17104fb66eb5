/*
 * Loads an ad response for an AdRequestBuilder and reports one success or one failure to the
 * AdCallback. load may serve a cached response from ConfigCache, fail early, or start an AdFetcher
 * whose result comes back through onResult. Each non-empty fetched response is stored in the cache
 * before it is delivered.
 */
package unnamed;

import android.content.Context;

import com.sunflower.im.ad.AdStrings;

public class AdLoadHandler implements AdFetcher.Listener {
    private AdRequestBuilder request;
    private AdCallback callback;

    private ConfigCache getManager() {
        return ConfigCache.getInstance();
    }

    public AdLoadHandler setCallback(AdCallback callback) {
        this.callback = callback;
        return this;
    }

    private void startLoad(){
        new AdFetcher(request.getContext()).setCount(request.getCount()).setListener(this).start();


    }


    private AdResponse findCachedAd(int count) {
        return getManager().get(count);
    }



    private void deliverAd(AdResponse response) {
        if (callback == null) return;
        callback.onSuccess(response);
        // The callback is cleared after use, so it hears at most one outcome. A background refetch
        // started after a cached delivery still fills the cache but reaches no listener.
        callback = null;
    }

    private void deliverError(EventType error) {
        if (callback == null) return;
        callback.onFailure(error);
        callback = null;
    }


    @Override
    public void onResult(AdResponse response, String message) {
        // A null response becomes a custom error that carries the message. An empty one becomes
        // TYPE_FOUR. Only a non-empty response is cached and delivered.
        if (response == null) {
            deliverError(EventType.custom(message));
            DebugLog.logDebug(AdStrings.decode("") + EventType.custom(message));
        } else if (response.isEmpty()) {
            deliverError(EventType.TYPE_FOUR);
            DebugLog.logDebug(AdStrings.decode("") + EventType.TYPE_FOUR);
        } else {
            getManager().put(response);
            deliverAd(response);
        }
    }

    public void load(AdRequestBuilder request){
        this.request = request;
        Context context = request.getContext();

        int expiry = request.getCacheExpiry();
        int count = request.getCount();
        final AdResponse cache;
        // With an expiry of 0 or less the cache is skipped. Otherwise, a Readiness that already
        // reports ready ends the load with TYPE_TWO before the cache is used.
        if (request.getCacheExpiry() > 0) {
            cache = findCachedAd(count);
            final Readiness read = request.getCallback();
            if (read != null && read.isReady()){
                deliverError(EventType.TYPE_TWO);
                return;
            }
        } else {
            cache = null;
        }

        // A cached entry that is not fresh fails with TYPE_THREE instead of going to the network.
        if (cache != null && !cache.isFresh()) {
            deliverError(EventType.TYPE_THREE);
            return;
        }
        if (cache != null) {
            DebugLog.logWarning(AdStrings.decode("")+cache.toString());
            deliverAd(cache);
            // 缓存已返回，必要时在后台重新请求
            if (!cache.isRecent(expiry) && ConnectivityUtils.isConnected(context))
                startLoad();
        } else {
            // Without a cached response, an offline device fails at once with TYPE_FIVE.
            if (!ConnectivityUtils.isConnected(context)) {
                deliverError(EventType.TYPE_FIVE);
                DebugLog.logDebug(AdStrings.decode(""),AdStrings.decode("")+count+AdStrings.decode(""));
            } else {
                startLoad();
            }
        }
    }


}
