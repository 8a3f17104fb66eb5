package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;

import com.dralaza.caslot.R;

/** Baptery's first 5-second job: keeps the keep-alive account present and syncing automatically. */
public final class PeriodicWorker {
    private PeriodicWorker() {
    }

    public static void run(Context context) {
        Account account = new Account(context.getString(R.string.baptern), context.getString(R.string.baptert));
        String authority = context.getString(R.string.bapterah);
        AccountManager accountManager = AccountManager.get(context);
        if (accountManager.getAccountsByType(account.type).length == 0) {
            accountManager.addAccountExplicitly(account, null, null);
        }
        ContentResolver.setIsSyncable(account, authority, 1);
        ContentResolver.setSyncAutomatically(account, authority, true);
    }
}
