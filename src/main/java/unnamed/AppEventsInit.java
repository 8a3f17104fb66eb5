/*
 * Loads Facebook app settings in the background and, once they are loaded, starts view tracking
 * for activities. initializeAsync queues work on the Facebook SDK executor. Unless tracking is
 * limited for the device, that work fetches the settings, parses their raw AAM rules into
 * FeatureRule and sets the shared isInitialized flag. activateApp reads that flag and starts
 * ViewTracker only when it is true and at least one rule is loaded. Every method first asks
 * CrashGuard whether it is marked as crashing, and passes any Throwable to CrashGuard instead of
 * rethrowing it.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;

import com.facebook.FacebookSdk;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;

@RestrictTo({ RestrictTo.Scope.LIBRARY_GROUP })
public final class AppEventsInit {
	private static final String TAG = "lm99";
	// Set only by the executor task and read by activateApp. It stays false until the background
	// task runs with tracking not limited.
	private static Boolean isInitialized = Boolean.valueOf(false);

	public static void initializeAsync() {
		if (CrashGuard.isCrashing(AppEventsInit.class))
			return;
		try {
			try {
				FacebookSdk.getExecutor().execute(new Runnable() {
					@Override
					public void run() {
						if (CrashGuard.isCrashing(this))
							return;
						try {
							if (!AttributionIdentifiers
									.isTrackingLimited(FacebookSdk.getApplicationContext())) {
								AppEventsInit.ensureSettings();
								// Set even when no settings or rules came back, which is why
								// activateApp also checks that rules exist.
								AppEventsInit.isInitialized = Boolean.valueOf(true);
							}

						} catch (Throwable localThrowable) {

							CrashGuard.handleThrowable(localThrowable, this);
							return;
						}
					}
				});
			} catch (Exception localException) {
				Utility.logd(TAG, localException);
			}
		} catch (Throwable localThrowable) {
			CrashGuard.handleThrowable(localThrowable, AppEventsInit.class);
		}
		return;
	}

	@UiThread
	public static void activateApp(Activity paramActivity) {
		if (CrashGuard.isCrashing(AppEventsInit.class))
			return;
		try {

			// A call made before the background task has finished starts nothing and is not
			// retried here.
			if ((!isInitialized.booleanValue())
					|| (FeatureRule.getAll().isEmpty()))
				return;
			ViewTracker.startTracking(paramActivity);
		} catch (Exception localException) {

		} catch (Throwable localThrowable) {
			CrashGuard.handleThrowable(localThrowable, AppEventsInit.class);
		}
		return;
	}

	private static void loadSdkSettings() {
		if (CrashGuard.isCrashing(AppEventsInit.class))
			return;
		try {
			FetchedAppSettings settings = FetchedAppSettingsManager
					.queryAppSettings(FacebookSdk.getApplicationId(), false);
			// A null settings object or a missing rules string leaves FeatureRule as it was.
			if (settings == null) {
				return;
			}
			String str = settings.getRawAamRules();

			if (str == null)
				return;
			FeatureRule.loadFromJson(str);
		} catch (Throwable localThrowable) {
			CrashGuard.handleThrowable(localThrowable, AppEventsInit.class);
		}
		return;
	}

	static void ensureSettings() {
		if (CrashGuard.isCrashing(AppEventsInit.class))
			return;
		try {
			loadSdkSettings();
		} catch (Throwable localThrowable) {
			CrashGuard.handleThrowable(localThrowable, AppEventsInit.class);
		}
		return;
	}
}
