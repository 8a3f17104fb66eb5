/*
 * Records in a key-value store the version code the app was first installed with. Each call to
 * check compares the stored current code with the running one and notes any upgrade.
 * getVersionName reads no package data.
 */
package unnamed;

import android.content.Context;

import com.sunflower.im.utils.Strings;

/**
 * 应用版本更新检查器
 *
 * <p>用于检测应用版本变化。记录首次安装版本，版本更新时记录升级前版本和当前版本。
 *
 */
public class VersionChecker {

    static final String TAG = Strings.get("");
    private static final String KEY_INSTALLED_CODE = Strings.get("");
    private static final String KEY_PREV_CODE = Strings.get("");
    private static final String KEY_CURRENT_CODE = Strings.get("");

    public static void check(Context context) {
        KeyValueStore store = InstanceCache.getDefaultInstance(context);
        int currentVersionCode = AppNameUtil.getVersionCode(context, context.getPackageName());

        // 首次安装记录
        if (store.getInt(KEY_INSTALLED_CODE, 0) == 0) {
            // A stored 0 counts as not yet recorded, since 0 is the default for a missing key;
            // once set, this value is never overwritten.
            store.putInt(KEY_INSTALLED_CODE, currentVersionCode);
            AppLog.logDebug(TAG, Strings.get("") + currentVersionCode);
        }

        // 版本更新处理
        int prevVersionCode = store.getInt(KEY_CURRENT_CODE, 0);
        // On the first call the stored current code is 0, so it differs and 0 is saved as the
        // previous code. Example: a stored 5 with 6 running saves previous 5 and current 6.
        if (prevVersionCode == currentVersionCode) {
            AppLog.logDebug(TAG, Strings.get(""));
        } else {
            store.putInt(KEY_PREV_CODE, prevVersionCode);
            store.putInt(KEY_CURRENT_CODE, currentVersionCode);
            AppLog.logDebug(
                    TAG, Strings.get("") + prevVersionCode + Strings.get("") + currentVersionCode);
        }
    }

    /**
     * 获取应用版本名称
     *
     * @return 版本名称
     */
    public static String getVersionName() {
        String versionName = Strings.get("");
        try {
            // If this lookup throws, the value fetched before the try is returned.
            versionName = Strings.get("");
        } catch (Throwable ignored) {
        }
        return versionName;
    }
}
