/*
 * Drives one network adapter from start through load to display, and ends each load only once.
 * Setters are chained before start. getContext and getCurrentActivity prefer the request's values
 * and fall back to AdRuntime. Show, click, reward and close events go to the request's listener
 * when one is set, and a close also destroys the wrapped ad instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.im.fox.ad.style.Style;
import com.sunflower.im.ad.AdStrings;

/**
 * Base of every network adapter. AdWaterfall creates one per waterfall entry; the placement's request runner calls
 * start(). The adapter loads through its SDK, hands the loaded ad to onAdReady(AdTask) and reports the ad's events;
 * the base wraps the ad in an AdController3 and passes each event to the placement (AdRequestBuilder.getListener()).
 * A failed load moves on to the waterfall's next adapter.
 */
public abstract class AdComponentBase {
    private static final String TAG = AdStrings.get("");

    protected AdRequestBuilder request;
    protected AdConfig3 item;
    protected AdWaterfall waterfall;
    protected String adUnitId;
    protected Style style = Style.unknown;
    protected AdController3 controller;
    /**
     * Set by whichever of onAdReady or reportLoadFailed runs first, and later calls to either are
     * ignored. A late SDK callback after a failure therefore cannot also report success.
     */
    private boolean loadFinished;
    /**
     * Makes onAdShowed fire at most once per adapter, even if the network reports the display
     * twice.
     */
    private boolean shown;

    public AdComponentBase setRequest(AdRequestBuilder request) {
        this.request = request;
        return this;
    }

    public AdComponentBase setItem(AdConfig3 item) {
        this.item = item;
        // The config entry's title is used as this network's unit id.
        this.adUnitId = item.getTitle();
        this.style = item.getStyle();
        return this;
    }

    public AdComponentBase setWaterfall(AdWaterfall waterfall) {
        this.waterfall = waterfall;
        return this;
    }

    public AdRequestBuilder getRequestBuilder() {
        return request;
    }

    public Style getStyle() {
        return style;
    }

    public Context getContext() {
        if (request != null && request.getContext() != null) return request.getContext();
        return AdRuntime.getAppContext();
    }

    protected Activity getCurrentActivity() {
        if (request != null && request.getActivity() != null) return request.getActivity();
        return AdRuntime.getCurrentActivity();
    }

    /** Starts the load: SDK present, SDK initialised, then the load itself. */
    public void start() {
        // An adapter whose SDK is unavailable fails at once, which hands the load to the next
        // waterfall entry.
        if (!isSdkSupported()) {
            reportLoadFailed(AdStrings.get("") + style);
            return;
        }
        // Adapters that need SDK setup override runWhenInitialized and run scheduleLoad only when
        // the SDK is ready; if setup fails they call reportLoadFailed instead.
        runWhenInitialized(this::scheduleLoad);
    }

    // ---- hooks a network adapter overrides

    protected boolean isSdkSupported() {
        return true;
    }

    protected void runWhenInitialized(Runnable onReady) {
        onReady.run();
    }

    protected void scheduleLoad() {
        loadAd();
    }

    protected abstract void loadAd();

    /** Called by AdController3 just before the loaded ad is shown. */
    public void onShown() {
    }

    protected void onCleanup() {
    }

    protected String getRevenueText() {
        return "";
    }

    protected String getAdSource() {
        return "";
    }

    protected String getAdPlacement() {
        return "";
    }

    public void refreshAd() {
    }

    public void releaseHost() {
        onCleanup();
    }

    // ---- events a network adapter reports

    protected void onAdReady(AdTask task) {
        if (loadFinished) return;
        loadFinished = true;
        // Fills in the adapter's own style only when the network left the task's style empty.
        if (Style.isEmpty(task.style)) task.setStyle(style);
        controller = new AdController3(this);
        // Without a waterfall, the position passed is 0.
        controller.attachAd(item, task, waterfall == null ? 0 : waterfall.getIndex());
        log(AdStrings.get("") + style);
        AdEventListener3 listener = getListener();
        if (listener != null) listener.onAdFinish(controller);
    }

    protected void reportLoadFailed(String message) {
        if (loadFinished) return;
        loadFinished = true;
        log(AdStrings.get("") + style + AdStrings.get("") + message);
        // Tries the next waterfall entry. The listener hears of failure only when no entry is left
        // or there is no waterfall, and then with the last adapter's message.
        AdComponentBase next = waterfall == null ? null : waterfall.nextAd();
        if (next != null) {
            next.start();
            return;
        }
        AdEventListener3 listener = getListener();
        if (listener != null) listener.onAdFail(EventType.custom(message));
    }

    protected void reportShowFailed(String message) {
        AdEventListener3 listener = getListener();
        // controller is still null if no ad has loaded.
        if (listener != null) listener.onAdShowFailed(controller, EventType.custom(message));
    }

    protected void notifyAdDisplayed() {
        if (shown) return;
        shown = true;
        AdEventListener3 listener = getListener();
        if (listener != null) listener.onAdShowed(controller);
    }

    protected void notifyAdClicked() {
        AdEventListener3 listener = getListener();
        if (listener != null) listener.onAdClicked(controller);
    }

    protected void onRewarded(RewardData reward) {
        AdEventListener3 listener = getListener();
        if (listener != null) listener.onRewarded(controller, reward);
    }

    protected void notifyAdClosed() {
        AdEventListener3 listener = getListener();
        if (listener != null) listener.onAdClosed(controller);
        // The ad instance is destroyed only after the listener has been told of the close.
        if (controller != null && controller.getAdInstance() != null) controller.getAdInstance().destroy();
    }

    protected void log(String message) {
        AppLog.logDebug(TAG, message);
    }

    private AdEventListener3 getListener() {
        // With no request there is no listener, and every event is dropped.
        return request == null ? null : request.getListener();
    }
}
