/*
 * Tracks foreground state by counting activities between onActivityStarted and onActivityStopped;
 * the other lifecycle callbacks do nothing. init registers a fresh instance with the Application
 * and makes getInstance return it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities: the app is in the foreground while one is started.
 */
public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * The default instance is never registered, so before init its count stays zero and
     * isForeground reports false.
     */
    private static ActivityMonitor instance = new ActivityMonitor();
    private int startedCount;

    public static ActivityMonitor getInstance() {
        return instance;
    }

    public static void init(Application application) {
        instance = new ActivityMonitor();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // This guard keeps the count from going below zero when a stop arrives without a matching
        // start, such as for an activity that started before init.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
