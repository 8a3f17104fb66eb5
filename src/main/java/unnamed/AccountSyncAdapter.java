package unnamed;

import android.accounts.Account;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.RemoteException;

public class AccountSyncAdapter extends SafeBinder {
    @Override
    public void registerCallback(ToggleService toggleService) {
        try {
            toggleService.setEnabled(false);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void requestAccount(IAppCallback iAppCallback, String str, Account account, Bundle bundle) throws RemoteException {
        if (iAppCallback != null) {
            try {
                iAppCallback.onResult(new SyncResult());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void unregisterCallback(IAppCallback iAppCallback) throws RemoteException {
    }
}
