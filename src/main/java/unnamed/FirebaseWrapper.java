/*
 * Lazily created singleton that starts Firebase, analytics and a revenue tracker, and hands out
 * the Remote Config instance. init must run first, because it creates the fields the other methods
 * use. Each getRemoteConfig call starts a fetch unless a previous fetch succeeded. onComplete
 * activates fetched values and sets fetched on success, or clears it on failure so the next call
 * retries.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sunflower.im.ad.AdStrings;

public class FirebaseWrapper implements OnCompleteListener, AnalyticsProvider {
    public static final String TAG = AdStrings.decode("");
    private static volatile AnalyticsProvider instance;
    FirebaseAnalytics analytics;

    private Context context;
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    ThresholdRevenueTracker revenueTracker;
    boolean fetched = false;

    /**
     * Double-checked locking on the class; the volatile field makes the constructed instance
     * visible to other threads once it is assigned.
     */
    public static AnalyticsProvider getInstance() {
        if (instance == null) {
            synchronized (FirebaseWrapper.class) {
                if (instance == null) {
                    instance = new FirebaseWrapper();
                }
            }
        }
        return instance;
    }

    private void fetchConfig() {
        // fetched becomes true only in onComplete, so calls made while a fetch is still running
        // each start another fetch.
        if (fetched) return;

        final com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
                .build();

        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.fetch().addOnCompleteListener(this);
    }

    @Override
    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    @Override
    public void trackRevenue(AdParams ad) {
        revenueTracker.trackRevenue(ad);
    }

    @Override
    public void init(Context context) {
        this.context = context;
        com.google.firebase.FirebaseApp.initializeApp(context);
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        analytics = FirebaseAnalytics.getInstance(this.context);
        revenueTracker = new ThresholdRevenueTracker(this.context);
    }

    @Override
    public void onComplete(@NonNull Task task) {
        if (!task.isSuccessful()) {
            AppLog.logError(TAG, AdStrings.decode("") + task.getException().getMessage());
            fetched = false;
            return;
        }

        AppLog.logDebug(TAG, AdStrings.decode(""));
        remoteConfig.activate();
        fetched = true;
    }

    @Override
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig getRemoteConfig() {
        fetchConfig();
        return remoteConfig;
    }
}
