package unnamed

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message

class ForegroundKeeper {

    var service: Service? = null
        private set

    private val binder: Binder = LocalBinder()
    private var started = false

    // Re-posts the notification on every tick while a service is attached.
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(m: Message) {
            super.handleMessage(m)
            service?.let {
                startForegroundCompat(it)
                sendEmptyMessageDelayed(0, intervalMillis)
            }
        }
    }

    fun attach(service: Service) {
        this.service = service
        startForegroundCompat(service)
        scheduleHeartbeat()
    }

    fun onBind(intent: Intent?): IBinder {
        return binder
    }

    fun onStartCommand(service: Service, intent: Intent?, flags: Int, startId: Int): Int {
        this.service = service
        startForegroundCompat(service)
        scheduleHeartbeat()
        return Service.START_STICKY
    }

    private fun scheduleHeartbeat() {
        if (started) return
        handler.sendEmptyMessageDelayed(0, intervalMillis)
        started = true
    }

    private fun startForegroundCompat(service: Service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                service.startForeground(
                    10000 + service.packageName.length,
                    createNotification(service)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun createNotification(context: Context): Notification {
        return NotificationBuilder.build(context)
    }

    companion object {
        private var intervalMillis = 5000L
    }

    inner class LocalBinder : Binder() {
        private val service = this@ForegroundKeeper.service
    }
}
