/*
 * Holds ad settings parsed from JSON: parseConfig keeps the object and derives the enabled flag
 * and timeout, while getConfig returns an empty object until a non-null one is parsed.
 */
package unnamed;

import org.json.JSONObject;

public class AdConfig2 extends BaseConfig {

    public JSONObject config;

    public int timeoutSeconds = 15;

    public boolean enabled = false;

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    @Override
    public void parseConfig(int appId, JSONObject json) {

        // A null argument leaves the earlier config, flag and timeout unchanged.
        if (json == null) {
            return;
        }

        config = json;


        // Absent switches read as 2, so enabled becomes true only when at least one switch is
        // explicitly 1.
        int firstSwitch = config.optInt(StringCodec.decode(""), 2);
        int secondSwitch = config.optInt(StringCodec.decode(""), 2);
        int thirdSwitch = config.optInt(StringCodec.decode(""), 2);
        int fourthSwitch = config.optInt(StringCodec.decode(""), 2);

        enabled = firstSwitch == 1 || secondSwitch == 1 || thirdSwitch == 1 || fourthSwitch == 1;

        timeoutSeconds = config.optInt(StringCodec.decode(""), 15);

    }

    public boolean isEnabled() {
        return enabled;
    }


    public JSONObject getConfig() {
        return config == null ? new JSONObject() : config;
    }
}
