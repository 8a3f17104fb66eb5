package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The analytics engine's parts (SdkComponents). */
public interface ServiceLocator2 {
    MessageRouter getCacheStore();

    EventLogger getConfig();

    DeviceInfoProvider getTracker();

    MessageFilter getPolicy();

    SharedPreferences getPreferences();

    Counter getSessionStore();

    DataStore2 getNetworkInfo();

    PeriodicAlarmScheduler getClock();

    SessionManager getReporter();

    Context getContext();

    TimingConfig getExecutor();

    LazyResolver getAnalytics();

    boolean isDebug();

    Classifier getStore();
}
