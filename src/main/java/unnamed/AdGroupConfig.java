/*
 * Reads the ad group ids and the server URL out of the loaded ad config JSON.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad groups whose config the app asks for, and the config server's URL, from the app's ad
 * config (res/raw fs_id_ad: "ad_groups", "ad_group_config_url").
 */
public class AdGroupConfig {
    public int[] adGroupIds;
    public String serverUrl;

    public static AdGroupConfig load(Context context) {
        JSONObject json = FsConfigLoader.loadAdConfig(context);
        AdGroupConfig config = new AdGroupConfig();
        if (json == null) {
            // With no config, both fields stay null rather than empty.
            return config;
        }
        JSONArray groups = json.optJSONArray("ad_groups");
        // A missing "ad_groups" array gives an empty id array.
        config.adGroupIds = new int[groups == null ? 0 : groups.length()];
        for (int i = 0; i < config.adGroupIds.length; i++) {
            // A non-numeric entry becomes 0, because optInt falls back to its default.
            config.adGroupIds[i] = groups.optInt(i);
        }
        config.serverUrl = json.optString("ad_group_config_url");
        return config;
    }
}
