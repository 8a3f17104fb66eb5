/*
 * Initializes the AppLovin SDK at most once per process through a static flag shared by all
 * instances, then runs the ready callback on every call. Support requires the API level flag and a
 * class that loads by name.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.sunflower.im.ad.AdStrings;

public abstract class AppLovinInitializer extends AdComponentBase {

    private static boolean initialized;

    @Override
    protected void runWhenInitialized(Runnable onReady) {
        if (!initialized) {
            initialized = true;
            AppLovinSdk.initializeSdk(getContext());
            log(AdStrings.get(""));
        }
        onReady.run();
    }

    @Override
    protected boolean isSdkSupported() {
        if (!DeviceVersion.isAtLeastApi16Flag) {
            log(AdStrings.get("") + Build.VERSION.SDK_INT);
            return false;
        }
        try {
            String sdkClass = AdStrings.get("");
            // An empty class name counts as supported; any Throwable, such as a class that cannot
            // be found, returns false.
            if (!TextUtils.isEmpty(sdkClass)) {
                Class.forName(sdkClass);
            }
            return true;
        } catch (Throwable t) {
            log(AdStrings.get("") + t.getMessage());
            return false;
        }
    }
}
