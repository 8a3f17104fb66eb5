/*
 * Makes sure the Vungle SDK is initialized before a load proceeds. The base class passes in the
 * continuation, and this code either runs it or reports a load failure.
 */
package unnamed;

import android.text.TextUtils;

import com.sunflower.im.ad.AdStrings;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

/**
 * Vungle adapter base: initialises the SDK with the app's id before the first load.
 */
public abstract class BaseAdLoader extends AdComponentBase {

    @Override
    protected void runWhenInitialized(Runnable onReady) {
        // Already initialized, so the continuation runs at once on the calling thread.
        if (Vungle.isInitialized()) {
            onReady.run();
            return;
        }
        String appId = AdRuntime.getAppId();
        // Without an app id, Vungle.init is never called and the load fails right away.
        if (TextUtils.isEmpty(appId)) {
            reportLoadFailed(AdStrings.decode(""));
            return;
        }
        Vungle.init(appId, getContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                // Runs from the SDK's callback, so it may run on a different thread from the
                // original caller.
                onReady.run();
            }

            @Override
            public void onError(VungleException exception) {
                reportLoadFailed(exception.getMessage());
            }

            // Auto-cache notices are ignored; loading is driven only by onReady.
            @Override
            public void onAutoCacheAdAvailable(String placementId) {
            }
        });
    }
}
