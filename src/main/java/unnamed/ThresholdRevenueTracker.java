package unnamed;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sunflower.im.ad.AdStrings;

import java.util.HashMap;
import java.util.Map;

public class ThresholdRevenueTracker extends DailyRevenueStore {

    Map<String, Double> thresholds = new HashMap<String, Double>();

    public ThresholdRevenueTracker(Context context) {
        super(context);
        loadThresholds();
    }

    private void loadThresholds() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseWrapper.getInstance().getRemoteConfig();
        double firstThreshold = firebaseRemoteConfig.getDouble(AdStrings.decode(""));
        double secondThreshold = firebaseRemoteConfig.getDouble(AdStrings.decode(""));
        double thirdThreshold = firebaseRemoteConfig.getDouble(AdStrings.decode(""));
        double fourthThreshold = firebaseRemoteConfig.getDouble(AdStrings.decode(""));
        double fifthThreshold = firebaseRemoteConfig.getDouble(AdStrings.decode(""));

        if(firstThreshold > 0) {
            thresholds.put(AdStrings.decode(""), firstThreshold);
        }
        if(secondThreshold > 0) {
            thresholds.put(AdStrings.decode(""), secondThreshold);
        }
        if(thirdThreshold > 0) {
            thresholds.put(AdStrings.decode(""), thirdThreshold);
        }
        if(fourthThreshold > 0) {
            thresholds.put(AdStrings.decode(""), fourthThreshold);
        }
        if(fifthThreshold > 0) {
            thresholds.put(AdStrings.decode(""), fifthThreshold);
        }
        AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + thresholds);
        AdRevenueLogger.logRevenue(thresholds);
    }

    public void trackRevenue(AdParams params) {
        if(thresholds.size() == 0) {
            loadThresholds();
        }
        AppLog.logDebug(AdStrings.decode(""), String.format(AdStrings.decode(""), params.toString()));
        Analytics.trackEventData(params);
        double revenue = todayRevenue + params.price;
        AppLog.logDebug(AdStrings.decode(""), String.format(AdStrings.decode(""), params.price, todayRevenue, revenue));
        // report every threshold crossed by this revenue
        for(Map.Entry<String, Double> entry : thresholds.entrySet()) {
            double threshold = entry.getValue();
            if(todayRevenue < threshold && revenue >= threshold) {
                Analytics.trackEvent(entry.getKey(), threshold, params.adUnitId);
                AppLog.logDebug(AdStrings.decode(""), String.format(AdStrings.decode(""), threshold, entry.getKey()));
            }
        }
        todayRevenue = revenue;
        saveTodayRevenue(todayRevenue);

        // accumulated revenue is reported and reset once it reaches 0.01
        totalRevenue += params.price;
        if(totalRevenue >= 0.01) {
            Analytics.trackValue(totalRevenue, params.adUnitId);
            AppLog.logDebug(AdStrings.decode(""), String.format(AdStrings.decode(""), totalRevenue, AdStrings.decode("")));
            totalRevenue = 0.0;
        } else {
            AppLog.logDebug(AdStrings.decode(""), String.format(AdStrings.decode(""), totalRevenue));
        }
        saveTotalRevenue(totalRevenue);
    }
}
