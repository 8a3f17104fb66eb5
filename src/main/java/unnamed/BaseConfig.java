/*
 * Base of the A/B config modules, which get their module id and JSON through parseConfig.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A remote-config module: the A/B config hands each module its JSON through one hook.
 */
public abstract class BaseConfig {

    public abstract void parseConfig(int moduleId, JSONObject json);
}
