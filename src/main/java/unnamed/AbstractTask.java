package unnamed;

import scheduler.core.task.model.type.ExecutorPrefs;

import android.app.PendingIntent;
import android.content.Context;

public abstract class AbstractTask {
    private PendingIntent pendingIntent;
    protected Context context;
    private long startTime = 0;
    private long endTime = 0;
    private boolean paused = false;
    private String errorMessage = null;
    private int retries = 0;
    private ExecutorPrefs status = ExecutorPrefs.IDLE;
    private String name;

    public AbstractTask(Context context) {
        retries = 0;
        this.context = context;
    }

    public abstract void execute();

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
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

    public int getRetries() {
        return retries;
    }

    public boolean isPaused() {
        return paused;
    }

    public ExecutorPrefs getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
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

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(ExecutorPrefs status) {
        this.status = status;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

}
