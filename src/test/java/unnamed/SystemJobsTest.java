/*
 * Robolectric tests of the app's background work. They cover a repeating task handed to the alarm
 * scheduler, a TaskExecutor given more jobs than its threads and queue hold, the install tracker's
 * one-time event with its hour and day counts, and the keep-alive path through an Android account
 * and a bound sync adapter. Tests that touch singletons first clear their static fields with
 * AnalyticsJobsTest.setStatic. The tracker's time checks pass explicit millisecond instants
 * instead of waiting, and the test that changes the default time zone restores it in finally.
 */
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
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import scheduler.core.task.model.type.RepeatMode;

/** Alarms and keep-alive: scheduled tasks, install and active events, the account-sync keep-alive. */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {
    /**
     * Robolectric gives each test a new Application, but static fields are not renewed with it,
     * hence the resets below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scheduledTaskStopsAtTheHiddenAlarmServiceName() {
        AbstractTask task = new AbstractTask(app) {
            @Override
            public void execute() {
            }
        };
        task.setName("refresh");
        task.setAction(app.getPackageName() + ".refresh");
        task.setMode(RepeatMode.INTERVAL);
        task.setInterval(60_000L);
        // A start one minute ahead keeps the task in the future, so an alarm, had one been set,
        // would still be listed below rather than already fired.
        task.setStartTime(System.currentTimeMillis() + 60_000L);

        AlarmScheduler.getInstance(app).scheduleTask(task);

        // getSystemService(AlarmStrings.get("")) gives no AlarmManager, so scheduleTask sets nothing
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void tasksBeyondTheFullQueueRunOnceWorkersAreFree() throws Exception {
        // MainThreadDispatcher's pool (its own name is a hidden string, which create refuses): 6 threads, a queue of 16
        TaskExecutor executor = TaskExecutor.create("background", 2, 6, 60L, TimeUnit.SECONDS, false, null);
        executor.setCoreThreadTimeOut(true);
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch ran = new CountDownLatch(6 + 16 + 1);
        // 23 submits: 6 occupy the threads, 16 fill the queue and the 23rd arrives with both full;
        // every task blocks on gate, so nothing drains before the last submit.
        for (int i = 0; i < 6 + 16 + 1; i++) {
            executor.execute(() -> {
                try {
                    gate.await();
                } catch (InterruptedException ignored) {
                }
                ran.countDown();
            });
        }
        gate.countDown();
        // All 23 counting down shows the overflowing task was kept and run, not dropped; the
        // 5-second bound stops a lost task from hanging the run.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void installEventOnceThenTheActiveEvent() throws Exception {
        // a fresh install, the analytics hub started anew on this app
        for (Class<?> c : new Class<?>[]{InstallTracker.class, AnalyticsHub.class}) {
            // Clear both singletons so they are built again against this test's application
            // instead of one left by an earlier test.
            AnalyticsJobsTest.setStatic(c, "instance", null);
        }
        AnalyticsJobsTest.setStatic(DeviceIdStore.class, "cachedStore", null);
        AnalyticsJobsTest.setStatic(InstanceCache.class, "instances", null);
        new SdkComponents(app).getPreferences().edit().clear().commit(); // what the start stored under hidden keys
        AnalyticsHub.init(app);
        List<AnalyticEvent> sent = AnalyticsJobsTest.record();
        long installed = System.currentTimeMillis();
        new PeriodicAlarmScheduler(AnalyticsHub.getLocator()); // as getAlarmScheduler makes it where the channel passes
        // Runs the main-looper work due within one second of simulated time, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the install event only: storing the new device id took the hidden key "" that the active check reads its
        // time from, so the check stops there
        assertEquals(1, sent.size());
        assertFalse(InstallTracker.getInstance(app, installed).consumeJustCreated()); // the install event goes once
        // 8 h 1 min after install gives 9: the install hour counts as 1, and the part-hour after
        // the eighth full one starts the ninth.
        assertEquals(9, InstallTracker.hourCountFor(app, installed + 8 * 3600_000L + 60_000L));
        assertEquals(2, InstallTracker.dayCountFor(app, installed + 24 * 3600_000L));
    }

    @Test
    public void dayCountGoesByCalendarDaysAcrossMillisecondsAndSummerTime() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // summer time begins on 31 March 2024
        try {
            AnalyticsJobsTest.setStatic(InstallTracker.class, "instance", null);
            Calendar time = Calendar.getInstance();
            time.set(2024, Calendar.MARCH, 29, 10, 0, 0);
            time.set(Calendar.MILLISECOND, 500);
            InstallTracker.getInstance(app, time.getTimeInMillis());
            time.set(2024, Calendar.MARCH, 30, 9, 0, 0);
            time.set(Calendar.MILLISECOND, 100);
            // 30 March 09:00:00.100 is only 22 h 59 min 59.6 s after install, yet falls on the
            // next date, so day 2 shows the count goes by date, not by 24-hour spans.
            assertEquals(2, InstallTracker.dayCountFor(app, time.getTimeInMillis()));
            // set leaves the millisecond at 100, so this is 1 April 10:00:00.100; the lost
            // summer-time hour puts it 70 h 59 min 59.6 s after install, under three full days,
            // yet three dates on, so day 4.
            time.set(2024, Calendar.APRIL, 1, 10, 0, 0);
            assertEquals(4, InstallTracker.dayCountFor(app, time.getTimeInMillis()));
        } finally {
            // Restore the zone and drop the tracker so later tests see neither Berlin time nor
            // this install.
            TimeZone.setDefault(zone);
            AnalyticsJobsTest.setStatic(InstallTracker.class, "instance", null);
        }
    }

    @Test
    public void keepAliveJobsAddTheAccountAndRequestItsSync() {
        // Two PeriodicWorker runs around one TaskRunner run, so the checks below also show that
        // repeats add no second account and ask for no second sync.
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
            public void onFinished(SyncResult result) {
                finished[0] = result;
            }
        };
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(ok35.v8YV1(""));
        data.writeStrongBinder(callback);
        data.writeString(app.getString(R.string.bapterah));
        // In AIDL's parcel format a 0 int marks an absent parcelable, so these two ints pass no
        // account and no extras.
        data.writeInt(0);
        data.writeInt(0);
        assertTrue(binder.transact(2, data, Parcel.obtain(), 0));
        // A binder in the same process runs onTransact directly, so the callback has already run
        // when transact returns.
        assertTrue(finished[0] != null);

        // onUnsyncableAccount is transaction 1: the adapter answers "not syncable" to the callback
        final int[] answer = {-1};
        Binder unsyncableCallback = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) {
                in.enforceInterface(ok35.v8YV1(""));
                // -2 flags a call with the wrong code; otherwise the int written after the token
                // is the answer, AIDL writing false as 0.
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
