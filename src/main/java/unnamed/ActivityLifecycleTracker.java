/*
 * Starts a session through SessionManager when a broadcast has asked it to wait for the launcher
 * and the app's launch activity is then resumed. register() sets up the broadcast receiver and the
 * application-wide lifecycle callbacks, and unregister() removes both. The flag awaitingLauncher
 * is shared between them: the receiver sets it and the resume callback clears it once the session
 * has started.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrador.fission.StringHelper;

/**
 * Used for identifying when a launcher activity is launched.
 */
public class ActivityLifecycleTracker {

    /**
     * Both register() and unregister() cast this context's application context to Application.
     */
    private Context context;
    /**
     * Stays empty when the launch activity cannot be resolved. Class.getName() is never empty, so
     * in that case no resume matches and no session starts.
     */
    private String launcherClassName = "";
    private boolean awaitingLauncher = false;
    private boolean registered = false;
    private ActivityCallbacks callbacks = new ActivityCallbacks();
    private LaunchReceiver launchReceiver;

    public ActivityLifecycleTracker(Context context) {
        this.context = context;
    }

    public void register() {
        // Guards against adding the receiver and the callbacks twice.
        if (registered) {
            return;
        }

        initLauncherReceiver();
        ((Application) this.context.getApplicationContext()).registerActivityLifecycleCallbacks(callbacks);
        registered = true;
    }

    public void unregister() {
        // Returns early when register() has not run, so the receiver is never unregistered without
        // having been registered.
        if (!registered) {
            return;
        }

        this.context.unregisterReceiver(launchReceiver);
        ((Application) this.context.getApplicationContext()).unregisterActivityLifecycleCallbacks(callbacks);
        registered = false;
    }

    protected void initLauncherReceiver() {
        try {
            // getLaunchIntentForPackage may return null. The resulting exception is caught below.
            this.launcherClassName = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName()).getComponent().getClassName();
        } catch (Exception e2) {
            // launcher class name stays empty
        }

        launchReceiver = new LaunchReceiver();
        IntentFilter launcherFilter = new IntentFilter();
        launcherFilter.addAction(StringHelper.decrypt(""));
        // The overload that takes an export flag exists from API 33. RECEIVER_NOT_EXPORTED limits
        // the receiver to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(launchReceiver, launcherFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(launchReceiver, launcherFilter);
        }
    }

    class LaunchReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(StringHelper.decrypt(""))) {
                String receivedClassName = intent.getStringExtra(StringHelper.decrypt(""));
                // Calling equals on the constant means a missing extra (null) counts as a mismatch
                // instead of throwing.
                if (StringHelper.decrypt("").equals(receivedClassName)) {
                    awaitingLauncher = true;
                }
            }
        }
    }

    private class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityResumed(@NonNull Activity activity) {
            // if we're awaiting the launcher, and this is the launcher, start the session.
            String currentClassName = activity.getClass().getName();
            // Resumes that happen while no broadcast is pending are ignored.
            if (!awaitingLauncher) {
                return;
            }

            // Matches only the exact fully qualified class name of the launch activity.
            if (currentClassName.equals(launcherClassName)) {
                AppLog.logDebug(FissionManager.TAG, StringHelper.decrypt(""));
                SessionManager.getInstance().startSession();
                // Clearing the flag means each accepted broadcast starts at most one session.
                awaitingLauncher = false;
            } else {
                // Another activity resumed first; the flag stays set, so a later resume of the
                // launcher still starts the session.
                AppLog.logWarn(FissionManager.TAG, StringHelper.decrypt(""));
            }
        }

        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        public void onActivityPaused(@NonNull Activity activity) {
        }

        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        public void onActivityStarted(@NonNull Activity activity) {
        }

        public void onActivityStopped(@NonNull Activity activity) {
        }

        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
