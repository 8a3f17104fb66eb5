/*
 * Loads today's and the total revenue figures from a key-value store when the object is built.
 * Before reading them, it clears today's stored figure if more than a day has passed since the
 * last reset. The two save methods write new figures back to the store as floats but leave the
 * fields as they were at construction.
 */
package unnamed;

import android.content.Context;

import com.sunflower.im.ad.AdStrings;

public class DailyRevenueStore {
	double todayRevenue;
	double totalRevenue;

	KeyValueStore prefs;

	long lastResetTime;

	private Context context;

    public DailyRevenueStore(Context context) {
        this.context = context;
        // The store is fetched first because every later step reads from it or writes to it.
        this.prefs = InstanceCache.getInstance(context, AdStrings.resolve(""));
        lastResetTime = prefs.getLong(AdStrings.resolve(""), 0);
        long now = System.currentTimeMillis();
        // A stored 0 means no reset time was ever recorded, so the current time becomes the first
        // reset point and no revenue is cleared.
        if (lastResetTime == 0) {
            lastResetTime = now;
            prefs.putLong(AdStrings.resolve(""), lastResetTime);
        } else {
            // Math.abs makes a clock that moved backwards count as elapsed time too; a stored time
            // 2 days ahead of now gives 2 days, which is over oneDay and triggers a reset.
            long duration = Math.abs(now - lastResetTime);
            // 24 hours in milliseconds, 86,400,000, which still fits in an int before widening to
            // long.
            long oneDay = 1000 * 60 * 60 * 24;
            if (duration > oneDay) {
                lastResetTime = now;
                prefs.putLong(AdStrings.resolve(""), lastResetTime);
                // Only today's figure is zeroed on a reset; the total is kept.
                saveTodayRevenue(0.0);
                AppLog.logDebug(AdStrings.resolve(""), 
                	AdStrings.resolve(""));
            }
        }
        // Both figures come back from float storage, so they carry only float precision.
        todayRevenue = prefs.getFloat(AdStrings.resolve(""), 0);
        totalRevenue = prefs.getFloat(AdStrings.resolve(""), 0);
        AppLog.logDebug(AdStrings.resolve(""), 
        	String.format(AdStrings.resolve(""), 
        	todayRevenue, totalRevenue));
    }

    /**
     * Narrows the double to float and writes it to the store only; todayRevenue keeps its old
     * value.
     */
    public void saveTodayRevenue(double score) {
        prefs.putFloat(AdStrings.resolve(""), (float) score);
    }

    public void saveTotalRevenue(double score) {
        prefs.putFloat(AdStrings.resolve(""), (float) score);
    }
}
