/*
 * Schedules named tasks as one-shot wake-up alarms and re-arms them when they fire. scheduleTask
 * registers one broadcast receiver per task name and sets an alarm whose intent carries that name.
 * When the alarm fires, the receiver looks the name up in the shared tasks map and runs the task.
 * It then either sets the next start time and calls scheduleTask again, or cancels the task.
 * cancelTaskById removes the entry, cancels the alarm and unregisters the receiver.
 */
package unnamed;

import scheduler.core.task.model.type.RepeatMode;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.sunflower.im.ab.AlarmStrings;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

public class AlarmScheduler {

    private static AlarmScheduler instance;
    private static final String extraKey = "";
    private AlarmManager alarmManager;
    /**
     * Maps each task name to its task and receiver. An entry exists while the task is scheduled,
     * which keeps scheduleTask from registering a second receiver for the same name.
     */
    private ConcurrentHashMap<String, ReceiverEntry> tasks;
    private Context context;

    private AlarmScheduler(Context context) {
        // With a null context the fields stay null, and every public method then returns early on
        // its null checks.
        if (context == null) {
            return;
        }
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(AlarmStrings.get(""));
        tasks = new ConcurrentHashMap<>();
    }

    static String getExtraKey() {
        return extraKey;
    }

    /**
     * The first caller's context is the one kept and later contexts are ignored; a first call with
     * null leaves an instance that does nothing.
     */
    public static synchronized AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler(context);
        }
        return instance;
    }

    /**
     * Builds the receiver that drives a task's repeats and registers it for the task's action. The
     * fired intent is matched to a task by the name extra, not by the receiver itself.
     */
    private ReceiverEntry createReceiver(AbstractTask abstractTask, Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                final String name = intent.getStringExtra(getExtraKey());
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(action) || tasks == null) {
                    return;
                }

                ReceiverEntry entry;
                synchronized (tasks) {
                    entry = tasks.get(name);
                }
                if (entry == null) {
                    return;
                }

                AbstractTask task = entry.task;
                if (task == null || task.isPaused()) {
                    return;
                }

                // Interval mode runs the task, then re-arms it at now plus the interval, e.g. an
                // interval of 60000 fires again about a minute after this run. An interval of zero
                // or less makes the task one-shot.
                if (task.getMode() == RepeatMode.INTERVAL) {
                    task.execute();

                    if (task.getInterval() > 0) {
                        long nextT = System.currentTimeMillis() + task.getInterval();
                        task.setStartTime(nextT);
                        scheduleTask(task);
                    } else {
                        cancelTask(task);
                    }
                } else if (task.getMode() == RepeatMode.DAILY) {
                    Calendar calendar = Calendar.getInstance();
                    int targetHour = task.getHour();
                    int now = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    if (targetHour >= 0) {
                        // Runs only within the first ten minutes of the target hour, then moves to the next day
                        if (now == targetHour && minute < 10) {
                            task.execute();
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.HOUR_OF_DAY, targetHour);
                        } else if (now < targetHour) {
                            // Before the target hour only the hour is advanced, e.g. at 14:37 with
                            // target 17 this gives 17:37, and the minute and second are then
                            // zeroed to 17:00:00.
                            calendar.add(Calendar.HOUR_OF_DAY, targetHour - now);
                        } else {
                            // Past the hour, or within it after the first ten minutes, the alarm
                            // moves to the target hour tomorrow; a negative hour cancels the task
                            // instead.
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.HOUR_OF_DAY, targetHour);
                        }
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        long timeMillis = calendar.getTimeInMillis();
                        task.setStartTime(timeMillis);
                        scheduleTask(task);
                    } else {
                        cancelTask(task);
                    }
                }
            }
        };
        String action = abstractTask.getAction();
        IntentFilter intentFilter = new IntentFilter(action);
        // From Android 13 the receiver is registered as not exported; the alarm intent below is
        // also limited to this package with setPackage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
        return new ReceiverEntry(abstractTask, receiver);
    }

    public void cancelTaskById(String name) {
        if (TextUtils.isEmpty(name) || tasks == null) {
            return;
        }

        ReceiverEntry entry;
        synchronized (tasks) {
            // The entry is removed before cleanup, so a receiver that fires at the same time finds
            // no entry and returns without running the task.
            entry = tasks.remove(name);
        }
        if (entry == null) {
            return;
        }

        AbstractTask abstractTask = entry.task;
        if (abstractTask != null) {
            // Pausing also stops the receiver from running the task if it already holds the entry.
            abstractTask.setPaused(true);
            PendingIntent pendingIntent = abstractTask.getPendingIntent();
            if (pendingIntent != null && alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
            abstractTask.clearPendingIntent();
        }

        BroadcastReceiver receiver = entry.receiver;
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public void cancelTask(AbstractTask abstractTask) {
        if (abstractTask == null) {
            return;
        }
        cancelTaskById(abstractTask.getName());
    }

    public void scheduleTask(AbstractTask abstractTask) {
        if (context == null || alarmManager == null || abstractTask == null || TextUtils.isEmpty(abstractTask.getAction()) || tasks == null) {
            return;
        }

        synchronized (tasks) {
            // A receiver is created only for a new name. Re-arming from inside the receiver reuses
            // the existing receiver and just sets a new alarm.
            if (!tasks.containsKey(abstractTask.getName())) {
                tasks.put(abstractTask.getName(), createReceiver(abstractTask, context));
            }
        }

        try {
            Intent intent = new Intent(abstractTask.getAction());
            intent.setPackage(context.getPackageName());
            intent.putExtra(extraKey, abstractTask.getName());
            PendingIntent pendingIntent;
            // From Android M the pending intent is immutable; older versions use
            // FLAG_UPDATE_CURRENT so the new intent's extras replace those of an existing one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            abstractTask.setPendingIntent(pendingIntent);
            long startTime = abstractTask.getStartTime();
            alarmManager.set(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private class ReceiverEntry {
        AbstractTask task;
        BroadcastReceiver receiver;

        private ReceiverEntry(AbstractTask abstractTask, BroadcastReceiver broadcastReceiver) {
            task = abstractTask;
            receiver = broadcastReceiver;
        }
    }
}
