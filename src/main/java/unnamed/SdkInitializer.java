/*
 * Starts the SDK parts in a fixed order: the analytics hub, app state, the service locator, then
 * the version check.
 */
package unnamed;

import android.content.Context;

import com.im.pro.ab.ServiceLocator;

public class SdkInitializer {
    public static void initialize(Context context) {
        AnalyticsHub.init(context);

        AppStateManager.getInstance().init(context);

        ServiceLocator.getInstance().init(context);

        VersionChecker.check(context);
    }
}
