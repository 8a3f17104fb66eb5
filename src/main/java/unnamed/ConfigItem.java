/*
 * Holds one parsed config entry: a version that defaults to 2, a name, and a delimited id string
 * that getIdList splits into an array.
 */
package unnamed;

import android.text.TextUtils;

import com.sunflower.im.ad.AdStrings;

import org.json.JSONObject;

public class ConfigItem extends BaseConfig {

    int version = 2;
    String name;
    String rawIds;

    @Override
    public void parseConfig(int moduleId, JSONObject config) {
        if (config != null) {
            version = config.optInt(AdStrings.get(""), 2);
            name = config.optString(AdStrings.get(""));
            rawIds = config.optString(AdStrings.get(""));
        }
    }

    public String[] getIdList() {
        // An empty or unset id string yields null, not an empty array, so callers must check for
        // null.
        if (TextUtils.isEmpty(rawIds)) {
            return null;
        }
        String[] idList = new String[0];
        if (!TextUtils.isEmpty(rawIds)) {
            idList = rawIds.split(AdStrings.get(""));
        }
        return idList;
    }
}
