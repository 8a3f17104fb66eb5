/*
 * Base for Unity Ads adapters: it checks that the SDK is present and supported, initializes
 * UnityAds before running queued work, and loads only when there is a current activity. Concrete
 * ads supply loadAdWithActivity.
 */
package unnamed;

import android.app.Activity;

import com.sunflower.im.ad.AdStrings;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public abstract class UnityAdapter extends AdComponentBase {
    /**
     * Static, so one successful initialization is shared by every instance and subclass.
     */
    private static boolean sdkInitialized = false;

    @Override
    protected void runWhenInitialized(final Runnable jobSchedulerId) {
        if (sdkInitialized) {
            // Once initialized, defers to the base class's normal handling.
            super.runWhenInitialized(jobSchedulerId);
            return;
        }
        // The job runs only from the completion callback; on failure it is dropped and a load
        // failure is reported.
        UnityAds.initialize(getContext(), AdRuntime.getAppId(), false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                sdkInitialized = true;
                jobSchedulerId.run();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                // Left false so a later call retries initialization.
                sdkInitialized = false;
                reportLoadFailed(message);
            }
        });
    }

    @Override
    protected boolean isSdkSupported() {
        try {
            // Throws if the SDK class is absent; catching Throwable below also covers linkage
            // errors and reports them with their message.
            Class.forName(AdStrings.get(""));
            boolean supported = UnityAds.isSupported();
            if (!supported) {
                reportLoadFailed(AdStrings.get(""));
                return false;
            }
            return true;
        } catch (Throwable je) {
            String msg = AdStrings.get("") + je.getMessage();
            reportLoadFailed(msg);
            return false;
        }
    }

    @Override
    protected void loadAd() {
        Activity activity = AdRuntime.getCurrentActivity();
        // Without a foreground activity the load fails immediately.
        if (activity == null) {
            reportLoadFailed(AdStrings.get(""));
            return;
        }

        loadAdWithActivity(activity);
    }

    @Override
    protected void onCleanup() {
    }

    /**
     * Called only with a non-null activity.
     */
    protected abstract void loadAdWithActivity(Activity activity);
}
