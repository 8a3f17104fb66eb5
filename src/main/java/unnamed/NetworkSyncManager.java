package unnamed;

import android.content.Context;
import android.os.HandlerThread;

import java.util.List;

import org.json.JSONObject;

import tracker.core.event.model.types.EventType;

/** The upload engine: queues events on its own thread and sends them in batches (PrefetchTask), deleting sent rows. */
public class NetworkSyncManager {
    private static final int TRIGGER_ID = 1;
    private final Context context;
    private final MessageDispatcher dispatcher;
    private final PrefetchTask task;

    NetworkSyncManager(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread(AnalyticsHub.TAG);
        thread.start();
        dispatcher = new MessageDispatcher(this, thread.getLooper());
        task = new PrefetchTask(context, this);
    }

    void queue(JSONObject payload) {
        dispatcher.sendStartEvent(payload);
    }

    /** Uploads what is queued now. */
    public void upload() {
        dispatcher.sendFlush();
    }

    public void flush() {
        upload();
    }

    void flushAfter(long delayMs) {
        dispatcher.sendDelayedTrigger(TRIGGER_ID, delayMs);
    }

    /** The app went to the background: uploads what is queued. */
    public void stop() {
        dispatcher.sendStopEvent(null);
    }

    EventQueue getFetcher() {
        return EventQueue.getInstance(context, true);
    }

    void dispatchEvent(EventType type, JSONObject payload) {
        if (payload != null) {
            task.saveEvent(payload);
        }
        if (type == EventType.START) {
            scheduleNext();
        } else {
            runTasks();
        }
    }

    void runTasks() {
        task.loading = true;
        try {
            task.fillQueue();
        } catch (RuntimeException e) {
            // the batch could not be built or signed: its rows stay queued for the next try
            AppLog.logErrorWithMessage(AnalyticsHub.TAG, "upload failed", e);
            task.ready = false;
            task.loading = false;
            scheduleNext();
        }
    }

    void onTaskDone(int id) {
        runTasks();
    }

    private void scheduleNext() {
        long delay = task.getRetryDelay();
        if (delay >= 0 && !dispatcher.hasMessages(9)) {
            dispatcher.sendDelayedTrigger(TRIGGER_ID, delay);
        }
    }

    /** The batch was accepted: its rows leave the queue. */
    void requeueEvents(List<TaskEvent> items) {
        dispatcher.sendDeleteBatch(items);
    }

    /** The batch failed: its rows stay, with one more attempt counted. */
    void enqueueEvents(List<TaskEvent> items) {
        dispatcher.sendUploadBatch(items);
    }

    void syncSettings() {
        dispatcher.post(this::scheduleNext);
    }

    void pauseSettings() {
        dispatcher.post(this::scheduleNext);
    }

    void onSyncChanged(boolean uploaded) {
        AppLog.logDebug(AnalyticsHub.TAG, "upload " + (uploaded ? "done" : "failed"));
    }
}
