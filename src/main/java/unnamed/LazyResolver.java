package unnamed;

import org.json.JSONObject;

/** Analytics settings from the app's fwk config, each with the caller's default. */
public class LazyResolver {
    private final ServiceLocator2 host;

    public LazyResolver(ServiceLocator2 host) {
        this.host = host;
    }

    public int getInt(String key, int defValue) {
        JSONObject config = FsConfigLoader.loadFwkConfig(host.getContext());
        return config == null ? defValue : config.optInt(key, defValue);
    }
}
