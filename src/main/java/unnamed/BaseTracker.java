/*
 * Base for the lifecycle trackers registered on the Application. All activity callbacks are empty
 * here, so subclasses override only the ones they need. When the DelayHandler runs this object as
 * a delayed task, run() calls onInactive.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Base of the app-lifecycle trackers: gets the Activity callbacks, and run() (its delayed task) means the app went inactive. */
abstract class BaseTracker implements Application.ActivityLifecycleCallbacks, DelayHandler.DelayedTask {
    /**
     * The analytics hub that subclasses report sessions to.
     */
    final AnalyticsHub hub;
    /**
     * Schedules this object as its delayed task.
     */
    final DelayHandler handler;

    BaseTracker(AnalyticsHub hub, DelayHandler handler) {
        this.hub = hub;
        this.handler = handler;
    }

    abstract void onInactive();

    /** A resumed activity brings the app to the foreground unless it is already finishing. */
    boolean bringsToForeground(Activity activity) {
        return !activity.isFinishing();
    }

    @Override
    public void run() {
        onInactive();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
