/*
 * Turns a JSON object into ad-enable flags and a version window, which are read back through the
 * getters and toString. parseConfig must run before the flags mean anything beyond their field
 * defaults. Each flag becomes true only when one of its related integers equals exactly 1. Keys
 * that are absent fall back to optInt defaults rather than failing.
 */
package unnamed;

import org.json.JSONObject;

public class AdConfig4 extends BaseConfig {
    public boolean anyEnabled = false;
    public boolean groupEnabled = false;
    public boolean pairEnabled = false;
    public boolean mainEnabled = true;
    public int minVersion;
    public int maxVersion;

    @Override
    public void parseConfig(int priority, JSONObject json) {
        // A null object returns early, so the fields keep their earlier values, including the
        // initial true for mainEnabled.
        if (json == null) {
            return;
        }
        // Each value defaults to 2, so a missing key counts as not enabled. For example, the
        // values 2, 2, 1, 2, 0 make anyEnabled true because exactly one of them equals 1.
        int admob = json.optInt(StringCodec.decode(""), 2);
        int fan = json.optInt(StringCodec.decode(""), 2);
        int max = json.optInt(StringCodec.decode(""), 2);
        int mopub = json.optInt(StringCodec.decode(""), 2);
        int ironSource = json.optInt(StringCodec.decode(""), 2);
        anyEnabled = admob == 1 || fan == 1 || max == 1 || mopub == 1 || ironSource == 1 ;
        groupEnabled = json.optInt(StringCodec.decode(""), 2) == 1 ||
                json.optInt(StringCodec.decode(""), 2) == 1 ||
                json.optInt(StringCodec.decode(""), 2) == 1;
        pairEnabled = json.optInt(StringCodec.decode(""), 2) == 1 ||
                json.optInt(StringCodec.decode(""), 2) == 1;
        // This is the only flag with a default of 1, so it stays true when its key is absent. It
        // becomes false only when the key holds a value other than 1.
        mainEnabled = json.optInt(StringCodec.decode(""), 1) == 1;
        // Both bounds read -100 when their key is missing.
        minVersion = json.optInt(StringCodec.decode(""), -100);
        maxVersion = json.optInt(StringCodec.decode(""), -100);

    }
    public boolean isMainEnabled() {
        return this.mainEnabled;
    }

    public boolean isPairEnabled() {
        return this.pairEnabled;
    }

    public boolean isGroupEnabled() {
        return this.groupEnabled;
    }

    public boolean isAnyEnabled() {
        return this.anyEnabled;
    }

    @Override
    public String toString() {
        return "" + StringCodec.decode("") + this.anyEnabled
                + StringCodec.decode("") + this.groupEnabled
                + StringCodec.decode("") + this.pairEnabled
                + StringCodec.decode("") + this.minVersion
                + StringCodec.decode("") + this.maxVersion
                + "";
    }
}
