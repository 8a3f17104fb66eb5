package unnamed;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The app's ad config (res/raw fs_id_ad): one AdSettings per placement, keyed by the placement id the game passes.
 */
public class ModuleConfig {
    private static ModuleConfig instance;
    private final HashMap<Integer, AdSettings> modules = new HashMap<>();

    private ModuleConfig() {
        JSONObject placements = getConfig().optJSONObject("placements");
        if (placements == null) return;
        for (Iterator<String> keys = placements.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                AdSettings settings = new AdSettings(placements.optJSONObject(key));
                settings.adType = Integer.parseInt(key);
                modules.put(settings.adType, settings);
            } catch (NumberFormatException e) {
                AppLog.logError(AdSdkManager.TAG, e.getMessage());
            }
        }
    }

    public static synchronized ModuleConfig getInstance() {
        if (instance == null) {
            instance = new ModuleConfig();
        }
        return instance;
    }

    public static JSONObject getConfig() {
        JSONObject config = AdRuntime.getAppContext() == null ? null : FsConfigLoader.loadAdConfig(AdRuntime.getAppContext());
        return config == null ? new JSONObject() : config;
    }

    public HashMap<Integer, AdSettings> getModules() {
        return modules;
    }

    public HashMap<Integer, AdSettings> getSettings() {
        return modules;
    }
}
