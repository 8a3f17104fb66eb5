/*
 * Callback interface that hands an Activity to its implementer.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback {
	void onActivity(Activity activity);
}
