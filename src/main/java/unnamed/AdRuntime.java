/*
 * Static holder of runtime values for the ad adapters. The application context comes from
 * AdSdkManager, and the current activity is held only weakly so that a finished activity can be
 * collected. App ids and keys are read by name from ModuleConfig's config object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Runtime values the network adapters need: the app context, the game's current activity (handed on by the
 * placement requests) and the networks' app ids and keys from the app's ad config (ModuleConfig).
 */
public class AdRuntime {
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /**
     * A null activity leaves the previous one in place.
     */
    static void setCurrentActivity(Activity activity) {
        if (activity != null) currentActivity = new WeakReference<>(activity);
    }

    public static Context getAppContext() {
        // Makes sure the AdSdkManager singleton exists before its static context is read.
        AdSdkManager.getInstance();
        return AdSdkManager.getAppContext();
    }

    public static Activity getCurrentActivity() {
        // Returns null once the activity has been collected, or if none was ever set.
        return currentActivity.get();
    }

    public static Context getActivityContext() {
        return getCurrentActivity();
    }

    private static String value(String key) {
        return ModuleConfig.getConfig().optString(key);
    }

    public static String getAppId() {
        return value("app_id");
    }

    public static String getAppKey() {
        return value("app_key");
    }

    public static String getAppLovinSdkKey() {
        return value("applovin_sdk_key");
    }

    public static String getBigoAppId() {
        return value("bigo_app_id");
    }

    public static String getToken() {
        return value("token");
    }

    public static String getSlotId() {
        return value("slot_id");
    }
}
