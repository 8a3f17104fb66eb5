/*
 * Gives each analytics part a single access point to the others. SessionManager takes its context
 * from here, and UploadTimingConfig takes its lazy resolver.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The analytics engine's parts (SdkComponents). */
public interface ServiceLocator2 {
    MessageRouter getMessageRouter();

    AnalyticsConfig getAnalyticsConfig();

    DeviceInfoProvider getDeviceInfoProvider();

    MessageFilter getMessageFilter();

    SharedPreferences getPreferences();

    Counter getCounter();

    AnalyticsDataStore getDataStore();

    PeriodicAlarmScheduler getAlarmScheduler();

    SessionManager getSessionManager();

    Context getContext();

    TimingConfig getTimingConfig();

    LazyResolver getLazyResolver();

    boolean requirePermission();

    Classifier getClassifier();
}
