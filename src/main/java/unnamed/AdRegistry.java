package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of ads keyed by a lookup name.
 */
public class AdRegistry {
    private final Map<String, AdQueryHolder2> entries = new ConcurrentHashMap<>();

    /**
     * Register an ad instance under the given name.
     */
    public void register(String name, AdQueryHolder2 ad) {
        entries.put(name, ad);
    }

    /**
     * Look up a registered ad by name. Returns null if not present.
     */
    public AdQueryHolder2 find(String name) {
        return entries.get(name);
    }

    public Map<String, AdQueryHolder2> getEntries() {
        return entries;
    }
}
