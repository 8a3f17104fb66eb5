/*
 * Drives one ad placement. The constructor builds the request runner, listener dispatcher, content
 * holder and logger around this controller, then picks one show strategy into state from the
 * settings flags. Loading calls check the throttle, store the caller's extras and refresh the
 * strategy, then either show cached content or start a fetch. A failure cancels the runner and
 * reports through onAdFail. Each request start records a fresh trace id and a snapshot of styles
 * and keyword flags in stats for event reporting.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.im.fox.ad.style.Style;
import com.sunflower.im.business.BusinessStrings;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AdController2<T extends AdShowStrategy> extends AdController implements AdEventListener3 {

    AdController2(AdSettings adSettings) {
        super(adSettings);
        tracker = new AdRequestRunner(this);
        listener = new AdListenerDispatcher(this);
        contentHolder = new ContentHolder(this);
        logger = new DebugLogger(core);
        // Pick the loading strategy from the settings flags
        if(adSettings.autoLoad) {
            // The checks run in a fixed order, so the first true flag wins. With autoLoad and
            // videoEnabled both true the strategy is DelayedAdController, and plain AdShowStrategy
            // is used only when autoLoad, clickable and videoEnabled are all false.
            state = new DelayedAdController(this);
        } else if(adSettings.clickable) {
            state = new InterstitialAdStrategy(this);
        } else if(adSettings.videoEnabled) {
            state = new NativeAdStrategy(this);
        } else {
            state = new AdShowStrategy(this);
        }
    }

    public AdController2 setListener(AdEventListener3 adEventListener) {
        // Listeners are added to the dispatcher, not replaced, so calling this twice keeps both;
        // returns this for chaining.
        listener.addListener(adEventListener);
        return this;
    }

    public AdController2 show(ViewGroup viewGroup, int i) {
        state.setContainer(viewGroup, i);
        return this;
    }

    public void reportPageClick(@Nullable Map<String, Object> map) {
        state.reporter.trackEvent(map);
    }

    private boolean checkReady(boolean refreshState) {
        if(refreshState) {
            state.refresh(this);
        }
        // With refreshState false the strategy is used as it stands, which load relies on after
        // refreshing it itself; the result is whatever tryShowNextAd reports.
        return state.tryShowNextAd();
    }

    public boolean hasCachedAd() {
        return contentHolder.hasContent();
    }

    public int getPlacementId() {
        return core.sessionId;
    }

    public AdController2 bindActivity(Activity activity) {
        core.setActivity(activity);
        return this;
    }

    public boolean tryLoad(Map<String, Object> map) {
        // When throttled, this returns false before the extras are stored, so the map passed in is
        // dropped.
        if(isThrottled()){
            return false;
        }
        setExtras(map);
        return checkReady(true);
    }

    public void reportPageShow(@Nullable Map<String, Object> map) {
        state.reporter.trackAdEvent(map);
    }

    public AdController2 load(Map<String, Object> map) {
        // Unlike tryLoad, a throttled call returns this quietly and leaves state untouched, so the
        // caller gets no sign that the load was skipped.
        if(isThrottled()){
            return this;
        }
        setExtras(map);
        state.refresh(this);
        // The strategy is marked loading before either branch; onWaitFinished treats a loading
        // flag that is still set as a failed load.
        state.setLoading(true);
        if(hasCachedAd()){
            // Passes false because state was refreshed just above.
            checkReady(false);
        } else
        {
            fetchAd();
        }
        return this;
    }

    public int getRetryCount() {
        return core.adRecord.retryCount;
    }

    public int getTimeoutMs() {
        return core.adRecord.showTimeoutMs;
    }

    public AdController2 refresh() {
        // Only clears listeners waiting on the dispatcher; cached content and the strategy are
        // left as they are.
        listener.clearWaitingListeners();
        return this;
    }

    public AdController2 fetchAd() {
        // There are three cases. Cached content is handed to the strategy and announced as
        // finished. Otherwise a request already in flight gets its timer reset and the strategy is
        // told loading started, with no second request. Otherwise attemptLoad starts a new one.
        AdController3 adControllerNextContent = contentHolder.loadContent();
        if(adControllerNextContent != null){
            state.onAdReady(adControllerNextContent);
            listener.postAdFinished(adControllerNextContent);
            log(BusinessStrings.get(""));
            return this;
        } else if(isRequestRunning()){
            tracker.resetTimer();
            state.onLoadStarted();
            log(BusinessStrings.get(""));
        } else{
            attemptLoad();
        }
        return this;
    }

    /** The wait dialog has gone while the ad was still loading: the load has failed. */
    void onWaitFinished() {
        if (state.loading) onLoadFailed();
    }

    protected void onLoadFailed() {
        log(BusinessStrings.get(""));
        // The runner is cancelled first, then the failure goes to onAdFail with
        // EventType.TYPE_TWO.
        tracker.cancel();
        onAdFail(EventType.TYPE_TWO);
    }

    public AdSession getConfig() {
        return core;
    }

    /** Request statistics the ad events report. */
    static class Stats {
        final Counters counters = new Counters();
        final StyleState styleState = new StyleState();
    }

    static class Counters {
        /**
         * requestCount grows by one on each onRequestStarted call.
         */
        int requestCount;
        int successCount;
    }

    /** The styles the placement asks for, or else its keyword flags. */
    static class StyleState {
        Set<Style> styles;
        boolean highPriority;
        boolean mediumPriority;
        boolean lowPriority;
    }

    private final Stats stats = new Stats();
    /**
     * Empty until the first onRequestStarted, after which it holds a random UUID string.
     */
    private String traceId = "";

    Stats getStats() {
        return stats;
    }

    String getTraceId() {
        return traceId;
    }

    /** A request starts: a new trace id, counted. */
    void onRequestStarted() {
        // Each call replaces the previous trace id and overwrites the style snapshot, so these
        // describe the latest request while requestCount keeps accumulating.
        traceId = UUID.randomUUID().toString();
        stats.counters.requestCount++;
        stats.styleState.styles = core.adRecord.styles;
        stats.styleState.highPriority = core.config.hasPrimaryKeyword();
        stats.styleState.mediumPriority = core.config.hasSecondaryKeyword();
        stats.styleState.lowPriority = core.config.hasTertiaryKeyword();
    }

    long getEventValue() {
        // The same sessionId that getPlacementId returns, widened to long.
        return core.sessionId;
    }

    String getEventLabel() {
        return core.adRecord.placement;
    }
}
