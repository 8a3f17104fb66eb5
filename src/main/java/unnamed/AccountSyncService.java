/*
 * Binds callers to a sync adapter created once in onCreate; every bind returns that same adapter's
 * binder.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The sync service of the keep-alive account: binding it hands out AccountSyncAdapter. */
public class AccountSyncService extends Service {
    private AccountSyncAdapter adapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here so that all binds share one adapter.
        adapter = new AccountSyncAdapter();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return adapter.getBinder();
    }
}
