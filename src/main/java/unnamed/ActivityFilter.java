/*
 * Lets callers decide, per activity, whether it is excluded and whether it is tracked.
 */
package unnamed;

import android.app.Activity;

public interface ActivityFilter {
    boolean isExcluded(Activity activity);

    boolean shouldTrack(Activity activity);
}
