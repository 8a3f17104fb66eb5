/*
 * Holds the shared state of an event upload pass and reacts to how it ends. The class implements
 * ResultCallback2 and hands itself to the ReportUploader it creates, so onSuccess and onError are
 * that uploader's results for a batch given to uploadItems. Both outcomes reset loading and ready
 * to false and tell the NetworkSyncManager whether the sync worked. The event queue and the timing
 * config are fetched lazily on first use.
 */
package unnamed;

import android.content.Context;

import java.util.List;

abstract class AbstractEventUploader implements ResultCallback2 {

    Context context;
    NetworkSyncManager syncManager;
    ServiceLocator2 manager;
    boolean ready = false;
    boolean loading = false;
    private EventQueue eventQueue;
    private ReportUploader uploader;
    private TimingConfig timingConfig;

    AbstractEventUploader(Context context, NetworkSyncManager syncManager) {
        this.context = context;
        this.syncManager = syncManager;
        manager = AnalyticsHub.getLocator();
        uploader = new ReportUploader(this);
    }

    boolean isLoading() {
        return loading;
    }

    TimingConfig getTimingConfig() {
        if (timingConfig == null) {
            // The config is read from the locator once and then cached, so later changes in the
            // locator are not seen here.
            timingConfig = manager.getTimingConfig();
        }
        return timingConfig;
    }

    boolean isReady() {
        return ready;
    }

    public EventQueue getEventQueue() {
        if (eventQueue == null) {
            eventQueue = syncManager.getFetcher();
        }
        return eventQueue;
    }

    @Override
    public void onSuccess(List<TaskEvent> items) {
        // On success the sent items go back through requeueEvents before settings are synced; on
        // failure they go through enqueueEvents and settings are paused.
        syncManager.requeueEvents(items);
        syncManager.syncSettings();
        loading = false;
        ready = false;
        syncManager.onSyncChanged(true);
    }

    public void clearLoading() {
        if (loading) {
            loading = false;
        }
    }

    void uploadItems(List<TaskEvent> items) {
        uploader.upload(items);
    }

    @Override
    public void onError(List<TaskEvent> items, String msg) {
        syncManager.enqueueEvents(items);
        syncManager.pauseSettings();
        loading = false;
        ready = false;
        syncManager.onSyncChanged(false);
    }

}
