/*
 * Wraps one resolved activity of another app so it can be listed with its icon and label and then
 * started with a preset intent. The constructor copies the package and class names from the
 * ResolveInfo and loads the icon and label at once through the caller's PackageManager. launch()
 * later pins the intent to that component and checks that it still resolves. It then hands off to
 * one of the two static start helpers, chosen by requestCode.
 */
package com.im.pro.share.data;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.im.fission.FissionStrings;
import com.safedk.android.utils.Logger;

import unnamed.AppLog;

public class ActivityLauncher {
    private static final String TAG = FissionStrings.get("");
    private String packageName;
    private String className;
    private Drawable icon;
    private String label;
    private Intent intent;
    /**
     * -1 means start without a result callback; any other value is passed to
     * startActivityForResult.
     */
    private int requestCode = -1;
    private Activity activity;
    private ResolveInfo resolveInfo;

    /**
     * 目标应用的启动器
     *
     * @param requestCode 启动方式 -1 = 不回传结果
     */
    public ActivityLauncher(Activity activity, int requestCode, Intent intent, ResolveInfo resolveInfo) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.intent = intent;
        this.resolveInfo = resolveInfo;
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        this.packageName = activityInfo.packageName;
        this.className = activityInfo.name;
        // Icon and label are loaded here once, so the getters never go back to the PackageManager.
        icon = resolveInfo.loadIcon(activity.getPackageManager());
        label = resolveInfo.loadLabel(activity.getPackageManager()).toString();
    }

    /**
     * Logs a fixed call marker, then returns quietly for a null intent instead of starting
     * anything; safeStartActivity below follows the same pattern.
     */
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public boolean launch() {
        if (intent == null) {
            return false;
        }
        // Setting the component makes the intent explicit. It changes the caller's Intent object
        // itself, so any component set on it earlier is replaced.
        intent.setComponent(new ComponentName(packageName, className));
        // resolveActivity returns null when no installed activity matches the component; that case
        // ends in false without any start attempt.
        ComponentName cn = intent.resolveActivity(activity.getPackageManager());
        if (cn != null) {
            try {
                if (requestCode != -1) {
                    safeStartActivityForResult(activity, intent, requestCode);
                } else {
                    safeStartActivity(activity, intent);
                }
                return true;
            } catch (Exception e) {
                AppLog.logError(TAG, e.getMessage());
            }
        }

        return false;
    }

    public String getClassName() {
        return className;
    }
}
