/*
 * Delivers app launches that come from the persistent or a polling notification to a registered
 * click listener once the game reports reaching its main page. handleLaunchIntent reads the intent
 * extras, reports analytics, stores an id and calls dispatchNotificationClick. That method either
 * invokes the callback or reschedules itself one second later on a main-looper Handler.
 * onGameEnterMainPage and onGameExitMainPage drive the main-page flag kept in PersistentNotifier,
 * and setCallback must supply the listener before delivery can happen.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

object NotificationBarHandler {
    /**
     * Stays null until setCallback, in which case dispatch keeps retrying.
     */
    private var callback: NotificationClickListener? = null
    /**
     * Shared with dispatchNotificationClick, which reads it when the retry eventually fires.
     */
    private var notificationId = -1

    /** Retries run on the main thread, whichever thread first touches this object. */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Any message on this handler triggers a dispatch, whatever its what code.
        override fun handleMessage(msg: Message) {
            dispatchNotificationClick()
            super.handleMessage(msg)
        }
    }


    private fun isInMainPage(): Boolean {
        return PersistentNotifier.isInMainPage()
    }

    private fun dispatchNotificationClick() {
        if (isInMainPage()) {
            AppRuntime.getLogger().log("游戏已进入主页，调用桥接方法，通知栏id为：$notificationId")
            if (callback != null) {
                callback!!.onNotificationClick(notificationId)
            } else {
                // Clearing pending messages first keeps at most one retry queued however often
                // dispatch is called.
                handler.removeCallbacksAndMessages(null)
                handler.sendEmptyMessageDelayed(11011, 1000)
                AppRuntime.getLogger().log("callback为空")
            }
        } else {
            AppRuntime.getLogger().log("游戏未进入主页，延迟1s后重试")
            // Retries every second with no limit until onGameEnterMainPage sets the main-page flag.
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(11011, 1000)
        }
    }

    private fun startPersistentNotification(context: Context) {
        PersistentNotifier.startPersistentNotification(context)
    }

    private fun registerPolling(context: Context) {
        PersistentNotifier.registerPolling(context)
    }

    private fun setNotificationId(id: Int) {
        AppRuntime.getLogger().log("设置通知栏点击id：$id")
        notificationId = id
    }

    fun onGameExitMainPage() {
        PersistentNotifier.setInMainPage(false)
    }

    fun onGameEnterMainPage() {
        PersistentNotifier.setInMainPage(true)
        AppRuntime.getLogger().log("游戏已进入游戏主页")
    }

    fun handleLaunchIntent(intent: Intent, isEnterMainPage: Boolean) {
        // Missing extras default to false here and -1 below, meaning not from a notification.
        val isNotificationClick = intent.getBooleanExtra("key_is_notification_click", false)
        AppRuntime.getLogger().log("是否点击常驻通知栏进入应用:$isNotificationClick")

        if (isNotificationClick) {
            AppRuntime.getAnalytics().trackEvent("c_perman")
        }

        val notificationType = intent.getIntExtra("key_notification_type", -1)
        AppRuntime.getLogger().log("轮询通知栏类型:$notificationType")

        val pollingTriggerType = intent.getIntExtra("key_polling_trigger_type", -1)
        // The polling event is tracked only when both the type and the trigger extras are present.
        if (notificationType != -1 && pollingTriggerType != -1) {
            AppRuntime.getAnalytics().trackPollingEvent("c_rpush", pollingTriggerType, notificationType)
        }

        if (isEnterMainPage) {
            // A persistent-notification click wins: with the click flag set and type 3, the id
            // becomes 0.
            if (isNotificationClick) {
                setNotificationId(0)
            } else if (notificationType != -1) {
                setNotificationId(notificationType)
            }

            // When isEnterMainPage is false nothing is dispatched and the stored id is left
            // unchanged.
            if (isNotificationClick || notificationType != -1) {
                dispatchNotificationClick()
            }
        }
    }


    fun init(application: Application) {
        ActivityMonitor.init(application)
    }

    fun onAbTriggered(context: Context, jsonString: String, earnEnabled: Boolean) {
        AppRuntime.getLogger().log("ab监听回调触发")
        // Config is applied before polling and the persistent notification start, so both see it.
        ConfigManager.applyConfig(jsonString, earnEnabled)
        registerPolling(context)
        startPersistentNotification(context)
    }

    fun setCallback(listener: NotificationClickListener) {
        AppRuntime.getLogger().log("设置回调成功")
        callback = listener
    }

    fun setLanguageCode(context: Context?, languageCode: String) {
        AppRuntime.getLogger().log("设置多语言码为：$languageCode")
        InstanceCache.getDefaultInstance(context).putString("key_notification_language_code", languageCode)
    }
}
