package unnamed;

import android.content.Context;

import java.util.List;

abstract class AbstractAdProvider implements ResultCallback2 {

    Context context;
    NetworkSyncManager adConfig;
    ServiceLocator2 manager;
    boolean ready = false;
    boolean loading = false;
    private AdCache adUnit;
    private ReportUploader uploader;
    private TimingConfig sdkSettings;

    AbstractAdProvider(Context context, NetworkSyncManager adConfig) {
        this.context = context;
        this.adConfig = adConfig;
        manager = AnalyticsHub2.getLocator();
        uploader = new ReportUploader(this);
    }

    boolean isLoading() {
        return loading;
    }

    TimingConfig getSdkSettings() {
        if (sdkSettings == null) {
            sdkSettings = manager.getExecutor();
        }
        return sdkSettings;
    }

    boolean isReady() {
        return ready;
    }

    public AdCache getAdUnit() {
        if (adUnit == null) {
            adUnit = adConfig.getFetcher();
        }
        return adUnit;
    }

    @Override
    public void onSuccess(List<TaskEvent> items) {
        adConfig.requeueEvents(items);
        adConfig.syncSettings();
        loading = false;
        ready = false;
        adConfig.onSyncChanged(true);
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
        adConfig.enqueueEvents(items);
        adConfig.pauseSettings();
        loading = false;
        ready = false;
        adConfig.onSyncChanged(false);
    }

}
