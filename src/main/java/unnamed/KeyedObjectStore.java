/*
 * String-keyed ConcurrentHashMap of AdQueryHolder entries; getEntries returns the map itself, and
 * null keys or values throw.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyedObjectStore {

	private final Map<String, AdQueryHolder> entries = new ConcurrentHashMap<>();

	public void put(String key, AdQueryHolder query) {
		entries.put(key, query);
	}

	public AdQueryHolder get(String key) {
		return entries.get(key);
	}

	public Map<String, AdQueryHolder> getEntries() {
		return entries;
	}

}
