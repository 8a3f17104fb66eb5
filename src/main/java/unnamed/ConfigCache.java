/*
 * Caches AdResponse objects keyed by priority, first in memory and then on disk. get checks the
 * map, falls back to a file in the active storage directory, parses it, marks it loaded and keeps
 * it in memory. put writes to the map and then to the same file, so a later cold get can rebuild
 * the entry.
 */
package unnamed;

import android.text.TextUtils;

import com.sunflower.im.ad.AdStrings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigCache {
    private static ConfigCache instance;

    public static ConfigCache getInstance() {
        if (instance == null) {
            instance = new ConfigCache();
        }
        return instance;
    }

    /**
     * Entries come only from put or from a successful disk load in get; failed loads are never
     * stored.
     */
    private Map<Integer, AdResponse> cache = new HashMap<>();

    /**
     * Returns null for an empty file, a null parse result or any exception, and nothing is cached
     * in those cases, so the next call reads the file again.
     */
    public AdResponse get(int priority) {
        AdResponse res = cache.get(priority);
        if (res != null) {
            return res;
        }
        String string = FileUtil.readFile(StoragePaths.getActiveDir(), makeKey(priority), true);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            AdResponse config = AdResponse.fromJson(new JSONObject(string));
            if (config == null) {
                return null;
            }
            // Only objects rebuilt from disk get flagged here; objects added through put keep
            // whatever flag they carry.
            config.setLoaded(true);
            cache.put(priority, config);
            return config;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * One file per priority; for priority 3 the name is the decoded prefix followed by "3".
     */
    private static String makeKey(int priority) {
        return AdStrings.decode("") + priority;
    }

    void put(AdResponse config) {
        if (config == null) {
            return;
        }
        // The map is updated before the write, so if writing fails the memory copy still serves
        // get for this process.
        cache.put(config.getPriority(), config);
        try {
            FileUtil.writeFile(StoragePaths.getActiveDir(),
                    makeKey(config.getPriority()),
                    CryptoUtils.toTrimmedString(config.getJson()),
                    true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
