package unnamed;

import android.content.Context;

import com.sunflower.im.ad.AdStrings;

public class DailyUsageTracker {
	double todayScore;
	double totalScore;

	KeyValueStore prefs;

	long lastResetTime;

	private Context context;

    public DailyUsageTracker(Context context) {
        this.context = context;
        this.prefs = InstanceCache.getInstance(context, AdStrings.resolve(""));
        lastResetTime = prefs.getLong(AdStrings.resolve(""), 0);
        long now = System.currentTimeMillis();
        if (lastResetTime == 0) {
            lastResetTime = now;
            prefs.putLong(AdStrings.resolve(""), lastResetTime);
        } else {
            long duration = Math.abs(now - lastResetTime);
            long oneDay = 1000 * 60 * 60 * 24;
            if (duration > oneDay) {
                lastResetTime = now;
                prefs.putLong(AdStrings.resolve(""), lastResetTime);
                saveTodayScore(0.0);
                AppLog.logDebug(AdStrings.resolve(""), 
                	AdStrings.resolve(""));
            }
        }
        todayScore = prefs.getFloat(AdStrings.resolve(""), 0);
        totalScore = prefs.getFloat(AdStrings.resolve(""), 0);
        AppLog.logDebug(AdStrings.resolve(""), 
        	String.format(AdStrings.resolve(""), 
        	todayScore, totalScore));
    }

    public void saveTodayScore(double score) {
        prefs.putFloat(AdStrings.resolve(""), (float) score);
    }

    public void saveTotalScore(double score) {
        prefs.putFloat(AdStrings.resolve(""), (float) score);
    }
}
