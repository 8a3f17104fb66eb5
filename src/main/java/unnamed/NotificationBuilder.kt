package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

/**
 * The persistent notification of the foreground service, built from the permanent layout of
 * AppRuntime's resource set. A click opens the game with "key_is_notification_click".
 */
object NotificationBuilder {

    @JvmStatic
    fun build(context: Context): Notification {
        val channelId = context.packageName + "_permanent_channel_id"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(channelId, context.packageName + "_permanent_channel_name", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val provider = AppRuntime.getNotificationTemplate()
        val language = InstanceCache.getDefaultInstance(context)
            .getString("key_notification_language_code", DeviceUtils.language)
        val views = RemoteViews(context.packageName, DeviceUtils.getLayoutResId(context, provider.permanentLayout))
        views.setImageViewResource(DeviceUtils.getIdResId(context, "iv_logo"), DeviceUtils.getAppIconRes(context))
        views.setTextViewText(DeviceUtils.getIdResId(context, "tv_app_name"), DeviceUtils.getAppLabel(context))
        views.setTextViewText(DeviceUtils.getIdResId(context, "tv_btn"), TextLocalizer.localize(context, "Spin", language))
        views.setImageViewResource(DeviceUtils.getIdResId(context, "iv_btn"), provider.permanentButton)
        views.setImageViewResource(DeviceUtils.getIdResId(context, "iv_bg"), provider.permanentBackground)

        val intent = Intent("custom.${context.packageName}.action")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("key_is_notification_click", true)
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, DeviceUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DeviceUtils.getAppIconRes(context))
            .setCustomContentView(views)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()
    }
}
