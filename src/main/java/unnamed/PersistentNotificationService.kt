package unnamed

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The foreground service of the persistent notification (AppRuntime.serviceConfig.serviceClass):
 * everything is delegated to ForegroundKeeper.
 */
class PersistentNotificationService : Service() {
    private val keeper = ForegroundKeeper()

    override fun onCreate() {
        super.onCreate()
        keeper.attach(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return keeper.onStartCommand(this, intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder {
        return keeper.onBind(intent)
    }
}
