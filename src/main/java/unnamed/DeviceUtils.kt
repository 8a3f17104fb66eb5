package unnamed

import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object DeviceUtils {

    val language: String
        get() {
            return try {
                systemLanguage
            } catch (e: Throwable) {
                e.printStackTrace()
                "en"
            }
        }

    private val systemLanguage: String
        get() {
            val language: String
            val locale: Locale
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locales: LocaleList = LocaleList.getDefault()
                locale = locales.get(0)
                language = locale.language
            } else {
                language = Locale.getDefault().language
            }
            return language
        }

    fun getIdResId(context: Context, idName: String): Int {
        try {
            return context.getResources()
                .getIdentifier(idName, "id", context.getPackageName())
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    fun getLayoutResId(context: Context, layoutName: String): Int {
        try {
            return context.getResources().getIdentifier(
                layoutName,
                "layout",
                context.getPackageName()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    fun isKeyguardLocked(context: Context): Boolean {
        val keyguardManager: KeyguardManager?
        keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        return if (keyguardManager == null) false else keyguardManager.inKeyguardRestrictedInputMode()
    }

    fun isAppInForeground(context: Context): Boolean {
        try {
            return ActivityMonitor.getInstance().isForeground()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun isInstalledLongEnough(context: Context): Boolean {
        val installTime = getInstallTime(context)
        val timeDiff: Long = Math.abs(System.currentTimeMillis() - installTime)
        val minInstallTime: Long = ConfigManager.getInstallTimeMillis()
        if (minInstallTime > timeDiff) {
            AppRuntime.getDebugLogger().log(
                "\u5b89\u88c5\u65f6\u95f4\u95f4\u9694\uff1a" + timeDiff / 60L / 1000L +
                        "\u5206\u949f\uff0c\u6240\u9700\u65f6\u95f4\u95f4\u9694\uff1a" + minInstallTime / 60L / 1000L +
                        "\u5206\u949f"
            )
        }
        return timeDiff >= minInstallTime
    }

    fun getInstallTime(context: Context): Long {
        try {
            val packageInfo: PackageInfo? =
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            return if (packageInfo == null) System.currentTimeMillis() else packageInfo.firstInstallTime
        } catch (e: Exception) {
            return System.currentTimeMillis()
        }
    }

    fun getAppLabel(context: Context): String {
        try {
            val info: PackageInfo =
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            return context.getResources().getString(info.applicationInfo!!.labelRes)
        } catch (e: Throwable) {
            e.printStackTrace()
            return ""
        }
    }

    fun getAppIconRes(context: Context): Int {
        var iconRes: Int = 0
        try {
            val packageInfo: PackageInfo =
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            return packageInfo.applicationInfo!!.icon
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return iconRes
    }

    fun getPendingIntentFlags(baseFlags: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) baseFlags or PendingIntent.FLAG_IMMUTABLE else baseFlags
    }
}
