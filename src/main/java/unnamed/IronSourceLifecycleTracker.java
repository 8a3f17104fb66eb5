/*
 * Forwards resume and pause events from every activity in the app, except three IronSource
 * controller activities, to IronSource.onResume and IronSource.onPause. A single static callbacks
 * object is registered on the Application. When AppLog reports that logging is enabled,
 * initialize() also turns on Facebook SDK debug mode and app-event logging.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.ironsource.sdk.controller.OpenUrlActivity;
import com.sunflower.im.business.BusinessStrings;

public class IronSourceLifecycleTracker {

    /**
     * Created once for the class, so every initialize() call registers this same object.
     */
    private static final IronSourceLifecycleCallbacks callbacks = new IronSourceLifecycleCallbacks();

    public static void initialize(Context context) {
        // A failure here, such as an application context that is not an Application, is only
        // logged. The Facebook setup below still runs.
        try {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(callbacks);
        } catch (Throwable e) {
            AppLog.logError(BusinessStrings.get(""), BusinessStrings.get("") + e.getMessage());
        }

        // Set Facebook to log app events if we're in debug mode
        if (AppLog.isLoggable()) {
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    private static class IronSourceLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {


        public void onActivityResumed(Activity activity) {
            // IronSource's own activities are left out
            if (!isIronSourceActivity(activity)) {
                IronSource.onResume(activity);
            }
        }

        public void onActivityPaused(Activity activity) {
            // Uses the same exclusion as onActivityResumed, so each activity reported on resume is
            // also reported on pause.
            if (!isIronSourceActivity(activity)) {
                IronSource.onPause(activity);
            }
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Matches ControllerActivity, OpenUrlActivity and InterstitialActivity, and their subclasses,
     * through instanceof.
     */
    private static boolean isIronSourceActivity(Activity activity) {
        try {
            return (activity instanceof ControllerActivity)
                    || (activity instanceof OpenUrlActivity)
                    || (activity instanceof InterstitialActivity);
        } catch (Exception e) {
            return false;
        }
    }
}
