/*
 * Starts the crash-report SDK only when its class is on the classpath and an app id can be found
 * in configuration. The id is read from the client config first, and from the default config when
 * the first is missing or yields nothing. Start-up failures are logged, not thrown.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sunflower.im.analytic.AnalyticStrings;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class CrashReportHelper {

    public static final String TAG = AnalyticStrings.get("");

    /**
     * Probes by class name so the app runs without the SDK linked; any Throwable, including
     * linkage errors, counts as absent.
     */
    public static boolean isCrashReportAvailable() {
        try {
            Class.forName(AnalyticStrings.get(""));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Never returns null: optString falls back to an empty string, and an empty result from the
     * client config triggers the default-config lookup.
     */
    private static String getAppIdFromConfig(Context context) {
        String appId = "";
        JSONObject jsonObject = FsConfigLoader.loadClientConfig(context);
        if (jsonObject != null) {
            appId = jsonObject.optString(AnalyticStrings.get(""), "");
        }
        if (TextUtils.isEmpty(appId)) {
            jsonObject = FsConfigLoader.loadDefaultConfig(context);
            if (jsonObject != null) {
                appId = jsonObject.optString(AnalyticStrings.get(""), "");
            }
        }
        return appId;
    }

    public static void init(Context context) {
        if (isCrashReportAvailable()) {
            String appId = getAppIdFromConfig(context);
            if (!TextUtils.isEmpty(appId)) {
                try {
                    // The third argument turns off the SDK's debug mode; any Throwable from
                    // start-up is caught and logged with its message.
                    CrashReport.initCrashReport(context, appId, false);
                } catch (Throwable e) {
                    AppLog.logError(TAG, AnalyticStrings.get("") + e.getMessage());
                }
            } else {
                // With no app id the SDK is not started and an error is logged.
                AppLog.logError(TAG, AnalyticStrings.get(""));
            }
        }
    }
}
