/*
 * Holds the scheduling state of one task (start time, interval, hour, repeat mode, action, name,
 * paused flag and the PendingIntent that fires it), while each subclass supplies the work in
 * execute(). Every field is filled through plain setters, so whatever schedules the task sets them
 * before use and clears the PendingIntent when the alarm is dropped.
 */
package unnamed;

import scheduler.core.task.model.type.RepeatMode;

import android.app.PendingIntent;
import android.content.Context;

public abstract class AbstractTask {
    /**
     * Null until setPendingIntent is called, and null again after clearPendingIntent.
     */
    private PendingIntent pendingIntent;
    protected Context context;
    private long startTime = 0;
    private long interval = 0;
    private boolean paused = false;
    private String action = null;
    private int hour = 0;
    /**
     * Starts as IDLE, so a task whose mode is never set reports IDLE.
     */
    private RepeatMode mode = RepeatMode.IDLE;
    private String name;

    public AbstractTask(Context context) {
        hour = 0;
        this.context = context;
    }

    /**
     * Work run when the task fires; each subclass decides what it does.
     */
    public abstract void execute();

    public long getStartTime() {
        return startTime;
    }

    public long getInterval() {
        return interval;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHour() {
        return hour;
    }

    public boolean isPaused() {
        return paused;
    }

    public RepeatMode getMode() {
        return mode;
    }

    public String getAction() {
        return action;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void clearPendingIntent() {
        pendingIntent = null;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setMode(RepeatMode mode) {
        this.mode = mode;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

}
