/*
 * Receives only the creation and destruction of activities, not the other lifecycle steps.
 */
package unnamed;

import android.app.Activity;

public interface ActivityListener {
    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);
}
