package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.bumptech.glide.ok35;
import com.dralaza.caslot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;

import scheduler.core.task.model.type.ExecutorPrefs;

/** Alarms and keep-alive: scheduled tasks, Baptery's start hook, the account-sync service. */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scheduledTaskStopsAtTheHiddenAlarmServiceName() {
        final int[] runs = {0};
        AbstractTask task = new AbstractTask(app) {
            @Override
            public void execute() {
                runs[0]++;
            }
        };
        task.setName("refresh");
        task.setErrorMessage(app.getPackageName() + ".refresh");
        task.setStatus(ExecutorPrefs.INTERVAL);
        task.setEndTime(60_000L);
        task.setStartTime(System.currentTimeMillis() + 60_000L);

        AlarmScheduler.getInstance(app).scheduleTask(task);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));

        // getSystemService(AlarmStrings.get("")) gives no AlarmManager, so scheduleTask sets nothing
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        assertEquals(0, runs[0]);
    }

    @Test
    public void bapteryStartStopsAtTheHiddenProcessCheck() {
        // App.onCreate ran Baptery.start; its process check asks getSystemService(ok35.v8YV1("")), gets null
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.getString(R.string.baptert)).length);
    }

    @Test
    public void keepAliveJobsAddTheAccountAndRequestItsSync() {
        PeriodicWorker.run(app);
        bapterm.TaskRunner.run(app);
        PeriodicWorker.run(app);

        Account[] accounts = AccountManager.get(app).getAccountsByType(app.getString(R.string.baptert));
        assertEquals(1, accounts.length);
        String authority = app.getString(R.string.bapterah);
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], authority));
        assertEquals(1, ShadowContentResolver.getStatus(accounts[0], authority).syncRequests);
    }

    @Test
    public void boundSyncServiceAnswersStartSyncAndUnsyncableAccount() throws Exception {
        AccountSyncService service = Robolectric.buildService(AccountSyncService.class).create().get();
        IBinder binder = service.onBind(new Intent("android.content.SyncAdapter"));
        assertTrue(binder instanceof AccountSyncAdapter);

        final SyncResult[] finished = {null};
        IAppCallback.Stub callback = new IAppCallback.Stub() {
            @Override
            public void onResult(SyncResult result) {
                finished[0] = result;
            }
        };
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(ok35.v8YV1(""));
        data.writeStrongBinder(callback);
        data.writeString(app.getString(R.string.bapterah));
        data.writeInt(0);
        data.writeInt(0);
        assertTrue(binder.transact(2, data, Parcel.obtain(), 0));
        assertTrue(finished[0] != null);

        // onUnsyncableAccount is transaction 1: the adapter answers "not syncable" to the callback
        final int[] answer = {-1};
        Binder unsyncableCallback = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) {
                in.enforceInterface(ok35.v8YV1(""));
                answer[0] = code == 1 ? in.readInt() : -2;
                return true;
            }
        };
        data = Parcel.obtain();
        data.writeInterfaceToken(ok35.v8YV1(""));
        data.writeStrongBinder(unsyncableCallback);
        assertTrue(binder.transact(1, data, Parcel.obtain(), 0));
        assertEquals(0, answer[0]);
        assertSame(binder, ((AccountSyncAdapter) binder).getBinder());
        assertFalse(finished[0].hasError());
    }
}
