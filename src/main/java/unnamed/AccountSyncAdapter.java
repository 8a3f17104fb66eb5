/*
 * Answers sync requests without doing any sync work. onUnsyncableAccount passes false to
 * onUnsyncableAccountDone, startSync hands back an empty SyncResult at once, and cancelSync does
 * nothing.
 */
package unnamed;

import android.accounts.Account;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.RemoteException;

public class AccountSyncAdapter extends SafeBinder {
    @Override
    public void onUnsyncableAccount(ToggleService toggleService) {
        try {
            toggleService.onUnsyncableAccountDone(false);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void startSync(IAppCallback iAppCallback, String authority, Account account, Bundle extras) throws RemoteException {
        // A null callback is skipped, so a start request without one has no effect at all.
        if (iAppCallback != null) {
            try {
                iAppCallback.onFinished(new SyncResult());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void cancelSync(IAppCallback iAppCallback) throws RemoteException {
    }
}
