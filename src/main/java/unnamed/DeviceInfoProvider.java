/*
 * Reads the collector URL from the fwk config on first use and caches it until flush() clears it.
 */
package unnamed;

import org.json.JSONObject;

/** Where the analytics batches go: the collector URL from the app's fwk config. */
public class DeviceInfoProvider {
    static final String COLLECTOR_URL_KEY = "collector_url";
    private String url;

    public String getUrl() {
        if (url == null) {
            JSONObject fwk = FsConfigLoader.loadFwkConfig(AnalyticsHub.getLocator().getContext());
            // When the config is missing, an empty string is cached instead of null, so the config
            // isn't read again until flush(); optString also gives an empty string when the key is
            // absent.
            url = fwk == null ? "" : fwk.optString(COLLECTOR_URL_KEY);
        }
        return url;
    }

    /** Forgets the URL, so the next upload reads the config again. */
    public void flush() {
        url = null;
    }
}
