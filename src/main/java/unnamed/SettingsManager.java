/*
 * Records, per ad slot and source, the epoch millis when an ad started and 0 when it stopped. The
 * store lives in an InstanceCache named by an AdStrings key.
 */
package unnamed;

import android.content.Context;

import com.sunflower.im.ad.AdStrings;

/**
 * Keeps, per ad slot, when an ad of one of the two tracked ad sources was started (clicked) and stopped (shown
 * again); the adapters of the MAX network report them.
 */
public class SettingsManager {
    public static final String firstKey = AdStrings.get("");
    public static final String secondKey = AdStrings.get("");

    private static SettingsManager instance;
    /**
     * Stays null until init runs, and start and stop do nothing before then.
     */
    private KeyValueStore store;

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public void init(Context context) {
        store = InstanceCache.getInstance(context.getApplicationContext(), AdStrings.get(""));
    }

    public void start(String slot, String source) {
        // The key is the slot followed directly by the source.
        if (store != null) store.putLong(slot + source, System.currentTimeMillis());
    }

    public void stop(String slot, String source) {
        // Stopping writes 0 instead of removing the key.
        if (store != null) store.putLong(slot + source, 0L);
    }
}
