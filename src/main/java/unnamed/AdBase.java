/*
 * Starts the Chartboost SDK on the first load attempt of any subclass, installs the shared
 * delegate router, and then runs the pending load.
 */
package unnamed;

import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.sunflower.im.ad.AdStrings;

/**
 * Chartboost adapter base: starts the SDK once with the app's id and signature and makes the delegate router
 * Chartboost's delegate; the adapters register themselves on it for their location.
 */
public abstract class AdBase extends AdComponentBase {
    private static boolean started;

    protected final ChartboostDelegateRouter delegateRouter = ChartboostDelegateRouter.getInstance();

    @Override
    protected void runWhenInitialized(Runnable onReady) {
        if (!started) {
            String appId = AdRuntime.getAppId();
            String signature = AdRuntime.getAppKey();
            // With a missing id or signature the SDK is not started and the load fails through the
            // waterfall. started stays false, so the next Chartboost load tries the start again.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(signature)) {
                reportLoadFailed(AdStrings.get(""));
                return;
            }
            Chartboost.startWithAppId(getContext(), appId, signature);
            Chartboost.setDelegate(delegateRouter);
            started = true;
        }
        onReady.run();
    }
}
