/*
 * A single process-wide instance that registers a ForegroundTracker on the Application's activity
 * lifecycle once the analytics hub exists. The tracker reports to that hub.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/** Tracks the app's foreground and background for the analytics sessions (ForegroundTracker). */
public class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();
    private ForegroundTracker tracker;

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two concurrent calls cannot register two trackers.
     */
    public synchronized void init(Context context) {
        AnalyticsHub hub = AnalyticsHub.init(context);
        // Registers at most once. If the hub is null or the application context is not an
        // Application, nothing is stored, so a later call can still register.
        if (tracker == null && hub != null && context.getApplicationContext() instanceof Application) {
            tracker = new ForegroundTracker(hub, DelayHandler.create());
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(tracker);
        }
    }
}
