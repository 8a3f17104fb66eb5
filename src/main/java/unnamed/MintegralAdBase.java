package unnamed;

import android.text.TextUtils;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.sunflower.im.ad.AdStrings;

import java.util.Map;

/**
 * 初始化
 */
public abstract class MintegralAdBase extends AdComponentBase {

    private static boolean initialized = false;

    private void initSdk(String appId, String appKey) {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> configMap = sdk.getMBConfigurationMap(appId, appKey);
        sdk.init(configMap, getContext());
        log(AdStrings.decode(""));
        initialized = true;
    }

    @Override
    protected void runWhenInitialized(Runnable onReady) {
        if (initialized) {
            onReady.run();
            return;
        }
        final String appId = AdRuntime.getAppId();
        final String appKey = AdRuntime.getAppKey();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            // 参数为空
            reportLoadFailed(AdStrings.decode(""));
            return;
        }
        ThreadPoster.postMain(() -> {
            initSdk(appId, appKey);
            onReady.run();
        });
    }

    @Override
    protected boolean isSdkSupported() {
        try {
            Class.forName(AdStrings.decode(""));
            return true;
        } catch (Throwable e) {
            log(AdStrings.decode("") + e.getMessage());
            return false;
        }
    }
}
