/*
 * Configures the AdColony SDK once per process before any subclass loads, passing the app id and
 * this adapter's unit id as the zone. It also keeps the ad's shown state in an atomic flag.
 */
package unnamed;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.sunflower.im.ad.AdStrings;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AdColony adapter base: configures the SDK once with the app's id; keeps whether the loaded ad was shown.
 */
public abstract class AdColonyLoader extends AdComponentBase {
    private static boolean configured;

    protected final AtomicBoolean ready = new AtomicBoolean(false);

    public void setReady(boolean shown) {
        ready.set(shown);
    }

    protected void reloadAd(String reason) {
        log(reason);
        refreshAd();
    }

    @Override
    protected void runWhenInitialized(Runnable onReady) {
        if (!configured) {
            String appId = AdRuntime.getAppId();
            if (TextUtils.isEmpty(appId)) {
                reportLoadFailed(AdStrings.text(""));
                return;
            }
            // configured takes AdColony's return value, so a failed configure is retried on the
            // next load, while the pending load still runs this time.
            configured = AdColony.configure(getContext(), new AdColonyAppOptions(), appId, adUnitId);
        }
        onReady.run();
    }
}
