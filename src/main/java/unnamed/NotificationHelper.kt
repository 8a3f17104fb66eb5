/*
 * Builds and posts a notification with custom layouts for a given numeric type. showNotification
 * inflates a collapsed layout and an expanded layout, named in AppRuntime.resourceConfig. It then
 * has fillRemoteViews write localized text, icons and backgrounds into them, wraps a launch intent
 * in a PendingIntent, makes sure the channel exists on API 26 and above, and posts the result. The
 * NotificationManager is fetched once and cached in the object. The type is used both as the
 * request code and as the notification id, so posting the same type again replaces the earlier
 * notification and refreshes its intent extras.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat

object NotificationHelper {
    // 通知管理器
    private var notificationManager: NotificationManager? = null

    /**
     * 填充通知栏布局内容
     */
    private fun fillRemoteViews(
        context: Context,
        type: Int,
        normalViews: RemoteViews?,
        bigViews: RemoteViews?
    ) {
        // A stored language code takes precedence; DeviceUtils.language is used only when none is
        // saved.
        val language = InstanceCache.getDefaultInstance(context)
            .getString("key_notification_language_code", DeviceUtils.language)
        // Applied to both layouts, so each layout receives the description text, the app logo and
        // the type icon.
        fun fillNormal(views: RemoteViews?){
            views?.let {
                // The text key is built from the type, so type 3 looks up "notiText3"; the
                // localized string is then parsed as legacy-mode HTML.
                it.setTextViewText(
                    DeviceUtils.getIdResId(context,"tv_description"),
                    HtmlCompat.fromHtml(
                            TextLocalizer.localize(context,"notiText$type", language),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                it.setImageViewResource(DeviceUtils.getIdResId(context,"iv_logo"),DeviceUtils.getAppIconRes(context))

                /* 固定类型对应的图标枚举 */
                val iconResList = AppRuntime.resourceConfig.typeEntries
                // Every entry whose first element equals the type is applied, so if several
                // entries match, the last one wins; if none match, the layout keeps its own image.
                for(iconTri in iconResList){
                    if(iconTri.first == type) it.setImageViewResource(DeviceUtils.getIdResId(context,"iv_notification"),iconTri.second)
                }
            }

        }

        fun fillBig(views: RemoteViews?){
            views?.let {
                it.setTextViewText(DeviceUtils.getIdResId(context,"tv_app_name"),
                    DeviceUtils.getAppLabel(context))
                /* 固定类型对应的图标枚举 */
                val iconResList = AppRuntime.resourceConfig.typeEntries
                for(iconTri in iconResList){
                    // The third element of the matching entry is a text key, which is localized
                    // and used as the button label.
                    if(iconTri.first == type) it.setTextViewText(DeviceUtils.getIdResId(context,"tv_btn"),
                        TextLocalizer.localize(context,iconTri.third, language))
                }

                it.setImageViewResource(DeviceUtils.getIdResId(context,"iv_btn"),AppRuntime.resourceConfig.pushButton)
                // On the expanded layout, iv_bg comes from bigBackground (the card background) rather than normalBackground.
                AppRuntime.resourceConfig.bigBackground?.let { bgRes ->
                    it.setImageViewResource(DeviceUtils.getIdResId(context,"iv_bg"), bgRes)
                }
            }
        }

        // 两种布局共用的文案与图标
        for (views in listOf(normalViews, bigViews)) fillNormal(views)
        // The collapsed layout takes its background from normalBackground, while fillBig sets the
        // expanded one from bigBackground; a null background leaves the layout's own image in
        // place.
        normalViews?.let {
            AppRuntime.resourceConfig.normalBackground?.let { bgRes ->
                it.setImageViewResource(DeviceUtils.getIdResId(context,"iv_bg"), bgRes)
            }
        }
        fillBig(bigViews)
    }

    fun showNotification(context: Context, type: Int, channelId: String, channelName: String, triggerType: Int) {
        // 获取通知管理器
        if (notificationManager == null) {
            // The manager is cached after the first call, and later calls reuse it even if they
            // pass a different context.
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        // 获取RemoteViews（原始通知栏样式布局）
        val normalViews = RemoteViews(context.packageName, DeviceUtils.getLayoutResId(context , AppRuntime.resourceConfig.normalLayout))
        // The collapsed view is also reused below as the heads-up view.
        val bigViews = RemoteViews(context.packageName, DeviceUtils.getLayoutResId(context , AppRuntime.resourceConfig.bigLayout))

        fillRemoteViews(context, type, normalViews, bigViews)

        val intent = Intent()
        intent.putExtra("key_notification_type",type)
        intent.putExtra("key_polling_trigger_type",triggerType)
        // The intent names no component, so it is resolved by this action; a package a.b yields
        // "custom.a.b.action".
        intent.setAction("custom.${context.packageName}.action")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The PendingIntent can be started from outside an activity, which is why the intent
        // carries NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        /* 以通知类型作为 `requestCode` 区分不同通知的跳转 */
        val pendingIntent = PendingIntent.getActivity(
            context,
            type,
            intent, DeviceUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        // The show event is tracked before the channel is created and before the notification is
        // posted.
        AppRuntime.eventLogger.trackPushEvent("s_rpush",triggerType,type)

        // 构建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every call; when the channel id already exists, Android keeps its
            // current importance and only updates the name.
            val notificationChannel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        // 构建通知栏
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DeviceUtils.getAppIconRes(context))
            .setCustomContentView(normalViews)
            .setCustomBigContentView(bigViews)
            .setCustomHeadsUpContentView(normalViews)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        // 显示通知栏
        notificationManager?.notify(type, notification)
    }
}
