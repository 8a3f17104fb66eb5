/*
 * Stores the click time of each cross-promotion item in a dedicated key-value store, under
 * "clicked_" plus the item's id, and reports whether an item has such an entry. This class never
 * removes entries.
 */
package unnamed;

import com.im.pro.share.data.CrossData;

/** Remembers the promoted apps whose store page the player already opened, so they aren't promoted again. */
public class FrequencyGuard {
    private final KeyValueStore prefs;

    public FrequencyGuard(CrossDataStore store) {
        prefs = InstanceCache.getInstance(store.context, "fission_cross_clicks");
    }

    public boolean hasRecord(CrossData data) {
        // Only the key's presence is checked; the stored time is never read, so a click of any age
        // counts.
        return prefs.contains("clicked_" + data.getId());
    }

    public void record(CrossData data) {
        prefs.putLong("clicked_" + data.getId(), System.currentTimeMillis());
    }
}
