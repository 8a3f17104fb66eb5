/*
 * Applies a downloaded ad-group config through one shared instance. apply parses each styles entry
 * with AdResponse.fromJson and puts each parsed result into ConfigCache. The fullLoad, fallback
 * and isCached flags appear only in the log.
 */
package unnamed;

import android.content.Context;

import com.sunflower.im.ab.Strings;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hands an ad-group config to the ad mediation: each entry of its styles array is one group's
 * waterfall (AdResponse), stored in ConfigCache under its priority, where placements read it.
 */
public class ConfigDispatcher {
    private static final ConfigDispatcher instance = new ConfigDispatcher();

    public static ConfigDispatcher getInstance() {
        return instance;
    }

    public void apply(Context context, JSONObject adsObj, boolean fullLoad, boolean fallback, boolean isCached) {
        // the styles array RemoteConfigLoader checked, under the same key
        JSONArray styles = adsObj.optJSONArray(Strings.decode(""));
        // A config without the array is ignored and ConfigCache stays untouched.
        if (styles == null) {
            return;
        }
        AppLog.logInfo("ConfigDispatcher", "groups: " + styles.length() + ", full load: " + fullLoad
                + ", fallback: " + fallback + ", cached: " + isCached);
        for (int i = 0; i < styles.length(); i++) {
            AdResponse response = AdResponse.fromJson(styles.optJSONObject(i));
            // Null results are skipped, so one unusable entry does not stop the others.
            if (response != null) {
                ConfigCache.getInstance().put(response);
            }
        }
    }
}
