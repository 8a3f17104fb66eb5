/*
 * Holds the watched activities weakly: the WeakHashMap-backed set lets a finished activity be
 * garbage-collected without an explicit removal.
 */
package unnamed;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The activities whose views the app-events rules watch. */
final class ViewTracker {
    private static final Set<Activity> tracked = Collections.newSetFromMap(new WeakHashMap<>());

    static synchronized void startTracking(Activity activity) {
        // Adding the same activity twice keeps only one entry.
        tracked.add(activity);
    }
}
