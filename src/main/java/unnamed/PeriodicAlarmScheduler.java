/*
 * Drives periodic analytics reporting through a handler loop and a wake-up alarm. The constructor
 * adds a Firebase listener and runs the first check after 200 ms. Each check reports an install
 * when the install tracker says it was just created, then calls scheduleAlarm. scheduleAlarm sends
 * the periodic report once the interval has passed since the timestamp stored in preferences. It
 * then arms an alarm for the next due time and queues another check an hour later; the alarm
 * broadcast posts that same check.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.sunflower.im.analytic.AnalyticStrings;

import java.util.ArrayList;
import java.util.List;

public class PeriodicAlarmScheduler {

    private ServiceLocator2 host;
    /**
     * Eight hours in milliseconds (28,800,000); scheduleAlarm falls back to eight hours if this is
     * not positive.
     */
    private int intervalMillis = 8 * 3600 * 1000;
    private Runnable periodicCheck = new Runnable() {
        @Override
        public void run() {
            // Removes any queued copy first, so the alarm receiver and the hourly post do not
            // leave two loops running.
            handler.removeCallbacks(this);
            boolean installed = InstallTracker.getInstance(host.getContext(), System.currentTimeMillis()).consumeJustCreated();
            if (installed) {
                reportInstall();
            }
            scheduleAlarm();
        }
    };
    private Handler handler;
    private List<AdEventListener> listeners;
    private AlarmReceiver receiver;
    private static final String ACTION_SUFFIX = "";

    public PeriodicAlarmScheduler(ServiceLocator2 host) {
        this.host = host;
        listeners = new ArrayList<>();
        listeners.add(new FirebaseEventLogger(this.host.getContext()));
        // Handler() binds to the constructing thread's looper, so that thread must have one; every
        // check runs there.
        handler = new Handler();
        handler.postDelayed(periodicCheck, 200);
    }

    private String getInstallerPackage(Context context) {
        String installer = "";
        try {
            // String concatenation turns a null installer name into the text "null"; an exception
            // leaves the empty default.
            installer = "" + context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception ignore) {
        }
        return installer;
    }


    private void scheduleAlarm() {
        try {
            long period = intervalMillis > 0 ? intervalMillis : 8 * AlarmManager.INTERVAL_HOUR;
            long oldTs = host.getPreferences()
                    .getLong(AnalyticStrings.get(""), 0L);
            long newTs = System.currentTimeMillis();
            // A stored value of 0, meaning never run, always passes this test, so the first run
            // reports at once and stores the current time.
            if (Math.abs(newTs - oldTs) >= period) {
                host
                        .getPreferences()
                        .edit()
                        .putLong(AnalyticStrings.get(""), newTs)
                        .commit();
                reportPeriodic();
            }
            registerAlarmReceiver();
            Intent intent = new Intent(getActionName());
            intent.setPackage(host.getContext().getPackageName());
            PendingIntent pi;
            // The request code is the action name's hash, so repeated calls get the same
            // PendingIntent and replace the earlier alarm; from Android 6 it is made immutable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pi = PendingIntent.getBroadcast(host.getContext(), getActionName().hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pi = PendingIntent.getBroadcast(host.getContext(), getActionName().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager alarmMgr = (AlarmManager) host.getContext().getSystemService(AnalyticStrings.get(""));
            // Without an alarm service the method returns before queuing the hourly check.
            if (alarmMgr == null) {
                return;
            }
            long triggerAtMillis;
            // After a report the next alarm is one period from now; otherwise it is one period
            // after the earlier of the two times. Example: stored 1,000, now 2,000 and period
            // 8,000 give 9,000.
            if (Math.abs(newTs - oldTs) >= period) {
                triggerAtMillis = newTs + period;
            } else {
                triggerAtMillis = Math.min(oldTs, newTs) + period;
            }
            // Exact alarms need KitKat, and from Android 12 also pass the exact-alarm permission
            // check; otherwise an inexact alarm is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmMgr.canScheduleExactAlarms())) {
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
            } else {
                alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
            }
            // The hourly handler check runs alongside the alarm for as long as the process lives.
            handler.postDelayed(periodicCheck, AlarmManager.INTERVAL_HOUR);
        } catch (Exception ignore) {
            // Any failure ends this round without rethrowing, and in that case no hourly check is
            // queued.
            ignore.printStackTrace();
        }
    }

    /**
     * An empty origin channel counts as valid. Otherwise the channel must start with the expected
     * prefix, and a device record keyed by package name plus channel must exist.
     */
    public static boolean isChannelValid(Context context) {
        String originChannel = AnalyticsHub.getInstance().getConfig().getChannelInfo().getOriginChannel();
        if (TextUtils.isEmpty(originChannel)) {
            return true;
        }
        if (!originChannel.startsWith(AnalyticStrings.get(""))) {
            return false;
        }
        String str = context.getPackageName() + AnalyticStrings.get("") + originChannel;
        boolean has = DeviceIdReader.hasRecord(context, str);
        if (has) {
            return true;
        }
        return false;
    }

    private EventBuilder newRequest(String event) {
        AnalyticsHub eventReporter = AnalyticsHub.getInstance();
        // Initialises the hub with the host context when no instance exists yet.
        if (eventReporter == null) {
            eventReporter = AnalyticsHub.init(host.getContext());
        }

        return eventReporter.createEvent(event);
    }

    private EventBuilder buildRequest(String event) {
        EventBuilder request = newRequest(event);
        String installer = getInstallerPackage(host.getContext());
        request.putString(AnalyticStrings.get(""), installer);
        request.putString(AnalyticStrings.get(""), AttributionStore.getInstance(host.getContext()).getChannel());
        return request;
    }

    private void registerAlarmReceiver() {
        // Registers once per scheduler; later calls reuse the same receiver.
        if (receiver == null) {
            receiver = new AlarmReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(getActionName());
            // From Android 13 the receiver is registered as not exported, and the alarm intent is
            // also limited to this package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                host.getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                host.getContext().registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * Each report builds a request with installer and channel and passes it to every non-null
     * listener before sending. reportOnce and reportPeriodic call onError, and reportInstall calls
     * onSuccess.
     */
    public void reportOnce() {
        EventBuilder request = buildRequest(AnalyticStrings.get(""));
        if (listeners != null) {
            for (AdEventListener listener : listeners) {
                if (listener != null) {
                    listener.onError(request);
                }
            }
        }
        request.send();
    }

    void reportInstall() {
        EventBuilder request = buildRequest(AnalyticStrings.get(""));
        if (listeners != null) {
            for (AdEventListener listener : listeners) {
                if (listener != null) {
                    listener.onSuccess(request);
                }
            }
        }
        request.send();
    }

    /**
     * Package name plus a fixed suffix; used both as the alarm intent's action and in the
     * receiver's filter.
     */
    String getActionName() {
        return host.getContext().getPackageName() + AnalyticStrings.get("") + ACTION_SUFFIX;
    }

    public void reportPeriodic() {
        EventBuilder request = buildRequest(AnalyticStrings.get(""));
        if (listeners != null) {
            for (AdEventListener listener : listeners) {
                if (listener != null) {
                    listener.onError(request);
                }
            }
        }
        request.send();
    }

    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this scheduler's action triggers a check, and it runs through the handler like
            // the hourly posts.
            if (!TextUtils.isEmpty(action)) {
                if (getActionName().equals(action)) {
                    handler.post(periodicCheck);
                }
            }
        }
    }
}
