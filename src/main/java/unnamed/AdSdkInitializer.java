/*
 * Gates ad loading behind a one-time TTAdSdk initialization that all subclasses share through a
 * static flag. Once the SDK is set up, the pending action runs. scheduleLoad hands the subclass's
 * loadAd to a worker thread.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sunflower.im.ad.AdStrings;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdSdkInitializer extends AdComponentBase {

    /**
     * Static, so once any instance sets it, later calls on every subclass instance skip init and
     * run their action directly; it is set only after init returns.
     */
    private static AtomicBoolean sdkInitialized = new AtomicBoolean(false);

    private void runLoad() {
        loadAd();
    }

    @Override
    protected void runWhenInitialized(Runnable after) {
        if (sdkInitialized.get()) {
            after.run();
            return;
        }
        String appId = AdRuntime.getAppId();
        // Without an app id the SDK is not initialized and the action never runs; a load failure
        // is reported instead.
        if (TextUtils.isEmpty(appId)) {
            reportLoadFailed(AdStrings.get(""));
            return;
        }
        // 穿山甲SDK初始化
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .appName(AppNameUtil.getAppName(getContext(), getContext().getPackageName()))
                .debug(AppLog.isLoggable())
                .coppa(0)
                .build();
        TTAdSdk.init(getContext(), config);
        sdkInitialized.set(true);
        after.run();
    }

    @Override
    protected boolean isSdkSupported() {
        try {
            String className = AdStrings.get("");
            if (!TextUtils.isEmpty(className)) {
                Class.forName(className);
            }
        } catch (Throwable e) {
            log(AdStrings.get("") + e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    protected void onCleanup() {
    }

    @Override
    protected void scheduleLoad() {
        ThreadPoster.postWorker(() -> runLoad());
    }

    protected abstract void loadAd();
}
