/*
 * Stores and reads one string under a fixed key in the default InstanceCache, through one shared
 * instance.
 */
package unnamed;

/**
 * The last ad-group config answer that held an ad config, kept in the app's preferences for when
 * the server can't be reached.
 */
public class ResponseCache {
    private static final String KEY = "ad_group_config_response";
    private static final ResponseCache instance = new ResponseCache();

    public static ResponseCache getInstance() {
        return instance;
    }

    public void save(String response) {
        InstanceCache.getDefaultInstance(AppGlobals.getContext()).putString(KEY, response);
    }

    public String load() {
        // Passes "" as the fallback value, for when no answer has been saved yet.
        return InstanceCache.getDefaultInstance(AppGlobals.getContext()).getString(KEY, "");
    }
}
