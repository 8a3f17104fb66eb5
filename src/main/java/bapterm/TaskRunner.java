/*
 * Requests an immediate sync of one account, built from a name and a type kept as string
 * resources, against the authority named by a third string resource.
 */
package bapterm;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.dralaza.caslot.R;

/** Baptery's second 5-second job: asks for a sync of the keep-alive account now. */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void run(Context context) {
        Account account = new Account(context.getString(R.string.baptern), context.getString(R.string.baptert));
        Bundle extras = new Bundle();
        // The manual and expedited flags ask for the sync to run now rather than wait for the
        // system's own scheduling.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account, context.getString(R.string.bapterah), extras);
    }
}
