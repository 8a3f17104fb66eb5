/*
 * Holds the upload timings and limits, starting from built-in defaults. When the locator has a
 * LazyResolver, each default is replaced by the resolver's int for its key. Any value at or below
 * zero falls back to its default, so every getter returns a positive number. The fields are public
 * ints, and the long getters widen them.
 */
package unnamed;

import com.sunflower.im.analytic.AnalyticStrings;

public class UploadTimingConfig implements TimingConfig {
    public int requestLimit = 40;
    /**
     * In milliseconds, 30000 is 30 s, and below, 120000 is 2 minutes and 7200000 is 2 hours.
     */
    public int loadTimeoutMs = 30000;
    public int showTimeoutMs = 120000;
    public int cacheExpiryMs = 7200000;
    public int fillRate = 80;
    public int retryLimit = 80;

    public UploadTimingConfig(ServiceLocator2 host) {
        LazyResolver ref = host.getLazyResolver();
        if (ref == null) {
            // Fall back to defaults if analytics ref is not available
            return;
        } else {
            // Each lookup passes the current value as its default. For example, a configured -5
            // for the request limit fails the check below and becomes 40.
            requestLimit = ref.getInt(AnalyticStrings.get(""), requestLimit);
            if(requestLimit <= 0){
                requestLimit = 40;
            }
            loadTimeoutMs = ref.getInt(AnalyticStrings.get(""), loadTimeoutMs);
            if(loadTimeoutMs <= 0){
                loadTimeoutMs = 30000;
            }
            showTimeoutMs = ref.getInt(AnalyticStrings.get(""), showTimeoutMs);
            if(showTimeoutMs <= 0){
                showTimeoutMs = 120000;
            }
            cacheExpiryMs = ref.getInt(AnalyticStrings.get(""), cacheExpiryMs);
            if(cacheExpiryMs <= 0){
                cacheExpiryMs = 7200000;
            }
            fillRate = ref.getInt(AnalyticStrings.get(""), fillRate);
            if(fillRate <= 0){
                fillRate = 80;
            }
            retryLimit = ref.getInt(AnalyticStrings.get(""), retryLimit);
            if(retryLimit <= 0){
                retryLimit = 80;
            }
        }
    }

    @Override
    public long getShowTimeoutMs() {
        return showTimeoutMs;
    }

    @Override
    public long getCacheExpiryMs() {
        return cacheExpiryMs;
    }

    @Override
    public int getRetryLimit() {
        return retryLimit;
    }

    @Override
    public int getFillRate() {
        return fillRate;
    }

    @Override
    public int getRequestLimit() {
        return requestLimit;
    }

    @Override
    public long getLoadTimeoutMs() {
        return loadTimeoutMs;
    }
}
