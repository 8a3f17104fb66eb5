package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper

object PollingNotifier {

    private var trigger: TriggerType = TriggerType.TIME_INTERVAL
    private var receiver: BroadcastReceiver? = null
    private var receiverRegistered = false
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun dispatchTrigger(context: Context) {
        startPersistentNotification(context)
        tryPushNotification(context)
    }

    private fun startPersistentNotification(context: Context) {
        PersistentNotifier.startPersistentNotification(context)
    }

    private fun tryPushNotification(context: Context) {
        if (!ConfigManager.isNotifyBarEnabled()) {
            AppRuntime.getDebugLogger().log("\u901a\u77e5\u680f\u603b\u5f00\u5173\u5173\u95ed\uff0c\u4e0d\u5c55\u793a\u8f6e\u8be2\u901a\u77e5")
            AppRuntime.getEventLogger().trackPushEvent("rpush_failed", trigger.code, 1)
            return
        }
        if (DeviceUtils.isAppInForeground(context)) {
            AppRuntime.getDebugLogger().log("\u5f53\u524dApp\u5904\u4e8e\u524d\u53f0\uff0c\u4e0d\u5c55\u793a\u8f6e\u8be2\u901a\u77e5")
            AppRuntime.getEventLogger().trackPushEvent("rpush_failed", trigger.code, 2)
            return
        }
        val orientation: Int = context.getResources().getConfiguration().orientation
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            AppRuntime.getDebugLogger().log("\u5f53\u524dApp\u5904\u4e8e\u6a2a\u5c4f\u72b6\u6001\uff0c\u4e0d\u5c55\u793a\u8f6e\u8be2\u901a\u77e5")
            AppRuntime.getEventLogger().trackPushEvent("rpush_failed", trigger.code, 3)
            return
        }
        if (DeviceUtils.isKeyguardLocked(context)) {
            AppRuntime.getDebugLogger().log("\u5f53\u524dApp\u5904\u4e8e\u9501\u5c4f\u72b6\u6001\uff0c\u4e0d\u5c55\u793a\u8f6e\u8be2\u901a\u77e5")
            AppRuntime.getEventLogger().trackPushEvent("rpush_failed", trigger.code, 4)
            return
        }
        if (!DeviceUtils.isInstalledLongEnough(context)) {
            AppRuntime.getDebugLogger().log("\u5b89\u88c5\u65f6\u95f4\u4e0d\u8db3\u4e0d\u5141\u8bb8\u5f39\u51fa\u901a\u77e5\uff0c\u4e0d\u5c55\u793a\u8f6e\u8be2\u901a\u77e5")
            AppRuntime.getEventLogger().trackPushEvent("rpush_failed", trigger.code, 5)
            return
        }
        if (!ConfigManager.isEarnEnabled()) {
            AppRuntime.getDebugLogger().log("\u7f51\u8d5a/\u6e38\u620f\u5e01\u5f00\u5173\u5173\u95ed\uff0c\u4e0d\u5c55\u793a\u8f6e\u8be2\u901a\u77e5")
            AppRuntime.getEventLogger().trackPushEvent("rpush_failed", trigger.code, 7)
            return
        }
        if ((NetworkUtils.isVpnActive() || NetworkUtils.isProxyEnabled(context)) && !ConfigManager.isVpnPushEnabled()) {
            AppRuntime.getDebugLogger().log(
                "\u4f7f\u7528VPN\uff1a" + NetworkUtils.isVpnActive() + "\uff0c\u4f7f\u7528\u4ee3\u7406\uff1a" +
                        NetworkUtils.isProxyEnabled(context) + "\uff0c\u4e0d\u5c55\u793a\u8f6e\u8be2\u901a\u77e5"
            )
            AppRuntime.getEventLogger().trackPushEvent("rpush_failed", trigger.code, 8)
            return
        }
        val mcc: Int = NetworkUtils.getMobileCountryCode(context)
        val allowed = mcc != 0
                && mcc != 454
                && mcc != 460
                && mcc != 466
        if (!allowed && !ConfigManager.isMccPushEnabled()) {
            AppRuntime.getDebugLogger().log("MCC\u503c\u5f02\u5e38\uff1a" + mcc + "\uff0c\u4e0d\u5c55\u793a\u8f6e\u8be2\u901a\u77e5"
            )
            AppRuntime.getEventLogger().trackPushEvent("rpush_failed", trigger.code, 9)
            return
        }
        val prefs = InstanceCache.getDefaultInstance(context)
        val index: Int = prefs.getInt("key_last_polling_index", 0)
        val now: Long = System.currentTimeMillis()
        var shouldPush = false
        var lastTriggerDesc = ""
        var requiredTriggerDesc = ""
        var currentTriggerDesc = ""
        when (trigger) {
            TriggerType.UNLOCK -> {
                lastTriggerDesc = "\u89e3\u9501"
                requiredTriggerDesc = (ConfigManager.getUnlockPushMillis() / 1000L).toInt()
                    .toString() + "\u79d2"
                currentTriggerDesc = (Math.abs(now - PersistentNotifier.getScreenOnNotificationMillis(context)) / 1000L)
                    .toString() + "\u79d2"
                shouldPush =
                    Math.abs(now - PersistentNotifier.getScreenOnNotificationMillis(context)) >= ConfigManager.getUnlockPushMillis()
            }
            TriggerType.HOME -> {
                lastTriggerDesc = "HOME\u952e"
                requiredTriggerDesc = (ConfigManager.getHomePushMillis() / 1000L).toInt()
                    .toString() + "\u79d2"
                currentTriggerDesc = (Math.abs(now - PersistentNotifier.getHomePushNotificationMillis(context)) / 1000L)
                    .toString() + "\u79d2"
                shouldPush =
                    Math.abs(now - PersistentNotifier.getHomePushNotificationMillis(context)) >= ConfigManager.getHomePushMillis()
            }
            TriggerType.TIME_INTERVAL -> {
                lastTriggerDesc = "\u65f6\u95f4\u95f4\u9694"
                requiredTriggerDesc =
                    (ConfigManager.getRpushIntervalMillis() / 1000L / 60L).toInt()
                        .toString() + "\u5206\u949f"
                currentTriggerDesc = (Math.abs(now - PersistentNotifier.getStepNotificationMillis(context)) / 1000L / 60L)
                    .toString() + "\u5206\u949f"
                shouldPush =
                    Math.abs(now - PersistentNotifier.getStepNotificationMillis(context)) >= ConfigManager.getRpushIntervalMillis()
            }
        }
        if (shouldPush) {
            val notificationType = AppRuntime.getNotificationTemplate().getTypeEntries()[index].first
            NotificationHelper.showNotification(
                context,
                notificationType,
                PollingChannels.getPollingChannelId(context),
                PollingChannels.getPollingChannelName(context),
                trigger.code
            )
            AppRuntime.getDebugLogger().log(
                "\u63a8\u9001\u95f4\u9694\u5df2\u8fbe\u5230\uff0c\u5f53\u524d\u7c7b\u578b\u4e3a\uff1a" + AppRuntime.getNotificationTemplate()
                    .getTypeEntries()[index].first
            )
            when (trigger) {
                TriggerType.UNLOCK -> PersistentNotifier.setScreenOnNotificationMillis(context, now)
                TriggerType.HOME -> PersistentNotifier.setHomePushNotificationMillis(context, now)
                TriggerType.TIME_INTERVAL -> PersistentNotifier.setStepNotificationMillis(context, now)
            }
            val nextIndex = (index + 1) % AppRuntime.getNotificationTemplate().getTypeEntries().size
            InstanceCache.getDefaultInstance(context).putInt("key_last_polling_index", nextIndex)
        } else {
            AppRuntime.getDebugLogger().log(
                lastTriggerDesc + "\u89e6\u53d1\uff0c\u65f6\u95f4\uff1a" + DateUtils.formatMillisDefault(
                    now
                ) +
                        "\uff0c\u672a\u6ee1\u8db3\u63a8\u9001\u6761\u4ef6\uff1a\u5f53\u524d\u95f4\u9694\uff1a" + currentTriggerDesc +
                        "\uff0c\u8981\u6c42\u95f4\u9694\uff1a" +
                        requiredTriggerDesc
            )
            AppRuntime.getEventLogger().trackPushEvent("rpush_failed", trigger.code, 6)
        }
    }

    private fun onHomeKeyPressed(context: Context) {
        AppRuntime.getDebugLogger().log("HOME\u952e\u89e6\u53d1")
        trigger = TriggerType.HOME
        dispatchTrigger(context)
    }

    fun register(context: Context) {
        if (receiverRegistered) {
            return
        }
        AppRuntime.getDebugLogger().log("\u6ce8\u518c\u63a8\u9001\u5e7f\u64ad\u76d1\u542c")
        val filter = IntentFilter()
        filter.addAction("android.intent.action.TIME_TICK")
        filter.addAction("android.intent.action.USER_PRESENT")
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS")
        receiver = RunnableReceiver(Runnable { onHomeKeyPressed(context) })
        context.registerReceiver(receiver, filter)
        receiverRegistered = true
    }

    enum class TriggerType(val code: Int) {
        TIME_INTERVAL(1),
        UNLOCK(2),
        HOME(3)
    }

    private class RunnableReceiver(private val runnable: Runnable) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                "android.intent.action.TIME_TICK" -> {
                    AppRuntime.getDebugLogger().log("\u65f6\u95f4\u95f4\u9694\u5e7f\u64ad\u89e6\u53d1")
                    PollingNotifier.trigger = TriggerType.TIME_INTERVAL
                    PollingNotifier.dispatchTrigger(context)
                }
                "android.intent.action.USER_PRESENT" -> {
                    AppRuntime.getDebugLogger().log("\u624b\u673a\u89e3\u9501\u5e7f\u64ad\u56de\u8c03")
                    PollingNotifier.trigger = TriggerType.UNLOCK
                    PollingNotifier.dispatchTrigger(context)
                }
                "android.intent.action.CLOSE_SYSTEM_DIALOGS" -> {
                    val reason = intent.getStringExtra("reason")
                    if ("homekey" == reason) {
                        PollingNotifier.mainHandler.removeCallbacks(runnable)
                        PollingNotifier.mainHandler.postDelayed(runnable, 1000L)
                    }
                }
            }
        }
    }
}
