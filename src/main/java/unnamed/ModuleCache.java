/*
 * Lazily created singleton that caches one RemoteConfig per module id. The constructor registers
 * the instance as a SuccessCallback with the ServiceLocator for each AdSettings entry's sortOrder.
 * onSuccess then looks the config up in the locator and stores it. getModule returns null for an
 * id until its callback has stored a config.
 */
package unnamed;

import com.im.pro.ab.ServiceLocator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ModuleCache implements SuccessCallback{
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ModuleCache instance;
    private Map<Integer, RemoteConfig> modules;

    private ModuleCache() {
        modules = new HashMap<>();
        ModuleConfig config = ModuleConfig.getInstance();
        // With no settings nothing is registered, so the cache stays empty.
        if(config.getSettings() != null && config.getSettings().size() != 0) {
            HashMap<Integer, AdSettings> settings = config.getSettings();
            Iterator<Integer> keys = settings.keySet().iterator();
            ServiceLocator locator = ServiceLocator.getInstance();
            while (keys.hasNext()) {
                Integer key = keys.next();
                AdSettings setting = settings.get(key);
                locator.register(setting.sortOrder, this, true);
            }
        }
    }

    public static ModuleCache getInstance() {
        if(instance == null) {
            synchronized (ModuleCache.class) {
                if(instance == null) {
                    instance = new ModuleCache();
                }
            }
        }
        return instance;
    }

    @Override
    public void onSuccess(int moduleId, boolean success) {
        // The success flag is not read; storing depends only on the locator returning a config.
        RemoteConfig config = ServiceLocator.getInstance().get(moduleId, RemoteConfig.class);
        if(config != null) {
            modules.put(moduleId, config);
        }
    }

    public RemoteConfig getModule(int key) {
        return modules.get(key);
    }
}
