/*
 * Keeps four values both in a named key-value store and in fields. applySettings writes only to
 * the store, refresh copies the store into the fields, and reset clears the loading flag in both
 * places. The fields therefore change only through refresh() or reset(), and the constructor calls
 * refresh() so a new instance starts from what is stored.
 */
package unnamed;

import android.content.Context;

import com.im.pro.share.data.FissionSettings;

/**
 * Keeps the reward parameters of the last fission settings in prefs. "Loading" means new settings
 * came in that the launch report has not carried to the server yet (reset() after it has).
 */
public class FissionRewardPrefs implements FissionRewardSource {
    private static final String KEY_INTERVAL = "interval";
    private static final String KEY_MULTIPLIER = "multiplier";
    private static final String KEY_MAX_COUNT = "max_count";
    private static final String KEY_LOADING = "loading";
    private final KeyValueStore prefs;
    private long interval;
    private int multiplier;
    private int maxCount;
    private boolean loading;

    public FissionRewardPrefs(Context context) {
        prefs = InstanceCache.getInstance(context, "fission_reward_params");
        refresh();
    }

    @Override
    public void applySettings(FissionSettings settings) {
        if (settings == null) {
            return;
        }
        // The settings' timeout goes in as the interval, the show count as the multiplier and the
        // display delay as the max count; loading is stored as the int 1.
        prefs.putLong(KEY_INTERVAL, settings.getTimeoutMs());
        prefs.putInt(KEY_MULTIPLIER, settings.getShowCount());
        prefs.putInt(KEY_MAX_COUNT, settings.getDisplayDelay());
        prefs.putInt(KEY_LOADING, 1);
    }

    @Override
    public void refresh() {
        // The defaults 50, 1, 90 and not loading match FissionRewardParams' fallbacks without a
        // delegate, so an empty store behaves like no delegate at all.
        interval = prefs.getLong(KEY_INTERVAL, 50);
        multiplier = prefs.getInt(KEY_MULTIPLIER, 1);
        maxCount = prefs.getInt(KEY_MAX_COUNT, 90);
        // Only a stored 1 counts as loading; any other number reads as not loading.
        loading = prefs.getInt(KEY_LOADING, 0) == 1;
    }

    @Override
    public long getInterval() {
        return interval;
    }

    @Override
    public int getMultiplier() {
        return multiplier;
    }

    @Override
    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Writes the store and the field together, so no refresh is needed afterwards.
     */
    @Override
    public void reset() {
        prefs.putInt(KEY_LOADING, 0);
        loading = false;
    }
}
