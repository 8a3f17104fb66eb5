/*
 * Coordinates one ad. An AdSession is built from the settings and registered with AdManager under
 * its session id. The state, listener, tracker, contentHolder and logger fields are not assigned
 * in the constructor shown and must be set before any method that uses them runs, or a
 * NullPointerException follows. Each AdEventListener3 callback fans the event out in a fixed order
 * to the listener dispatcher, the show strategy and the request tracker, while attemptLoad() and
 * reset() drive loading.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.sunflower.im.business.BusinessStrings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class AdController implements AdEventListener3 {

    protected AdSession core;

    protected ContentHolder contentHolder;

    /**
     * current state of the ad
     */
    protected AdShowStrategy state;

    /**
     * Dispatches ad events (failed, clicked, closed etc)
     */
    protected AdListenerDispatcher listener;

    /**
     * extras set for the current ad
     */
    private Map<String, Object> extras = new HashMap<>();

    /**
     * when the extras were set
     */
    private String extrasTimestamp = "";
    protected ChartboostInterstitialTask loader;
    protected DebugLogger logger;
    protected AdRequestRunner tracker;
    /**
     * Time of the last call that was not throttled. It starts at 0, so the first isThrottled()
     * call always passes.
     */
    private AtomicLong lastCallTime = new AtomicLong(0);

    public AdController(AdSettings adSettings){
        core = new AdSession(adSettings);
        AdManager.getInstance().register(core.sessionId,this);
    }

    public boolean isReady(){return core.checkLoadAllowed();}

    void attemptLoad() {
        // The session is reloaded before asking canShowAd(), so availability reflects the
        // refreshed session.
        core.reload();
        boolean available = core.canShowAd();

        // Verify we are still allowed to show, otherwise report the failure.
        if (!available) {
            // A refusal is reported only while a load is in progress; otherwise nothing happens.
            // The two ifs test the same value, so exactly one branch runs.
            if (state.loading) {
                EventType error = EventType.custom(BusinessStrings.get(""));
                state.handleError(error, false);
                listener.postAdFail(error);
            }
        }

        // Do this if we can load.
        if (available) {
            log(BusinessStrings.get(""));
            // The state is marked as loading before the request starts, so callbacks from the
            // tracker see a loading state.
            state.onLoadStarted();
            tracker.startRequest();
        }
    }

    public void log(Object... messages) {
        this.logger.log(messages);
    }

    /**
     * @return when the extras were last set, in milliseconds as a string
     */
    public String getExtrasTimestamp() {
        return this.extrasTimestamp;
    }

    public boolean isShowing() {
        return this.state.adShowing;
    }

    ContentHolder getContentHolder() {
        return contentHolder;
    }
    void notifyTracker(AdController3 ad) {
        tracker.onShow(ad);
    }

    public boolean isRequestRunning() {
        return tracker.isRunning();
    }

    protected void reset() {
        log(BusinessStrings.get(""));
        // Cancels loading first, then drops the content and clears the dispatcher.
        this.state.cancelLoading();
        this.contentHolder.removeContent();
        this.listener.reset();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    AdListenerDispatcher getListener() { return listener; }

    public void setExtras(@NonNull Map<String,Object> extras) {
        AppLog.logDebug(BusinessStrings.get(""), BusinessStrings.get("") + extras);
        // Stores the caller's map as given, not a copy, so later changes to it show through
        // getExtras().
        this.extras = extras;
        extrasTimestamp = String.valueOf(System.currentTimeMillis());
    }

    public Map<String,Object> getExtras() {
        return this.extras;
    }

    /**
     * Gets the elapsed time in milliseconds since the state's last show time
     * @return elapsed time in milliseconds
     */
    public long getElapsedSinceShow() { return Math.abs(System.currentTimeMillis() - state.lastShowTime); }

    /**
     * Gets whether or not the ad is loaded.
     *
     * @return whether the ad is loaded
     */
    public boolean isLoaded() {
        return core.canShowAd();
    }

    public boolean isAvailable(){
        return core.isWaitOver();
    }

    @Override
    public void onAdFail(EventType ex) {
        log(BusinessStrings.get(""), ex);
        listener.postAdFail(ex);
        state.onLoadError(ex);
    }

    @Override
    public void onAdClicked(AdController3 ad3) {
        log(BusinessStrings.get(""));
        listener.postAdClicked(ad3);
        tracker.onClick(ad3);
        state.onAdClicked(ad3);
    }

    @Override
    public void onAdFinish(AdController3 ad3) {
        // A null ad is ignored, so neither the state nor the tracker is touched.
        if(ad3 == null){
            return;
        }
        log(BusinessStrings.get("") + ad3.getStyle().toString());
        state.onAdReady(ad3);
        listener.postAdFinished(ad3);
        tracker.onFinish(ad3);
    }

    @Override
    public void onAdShowFailed(AdController3 ad3, EventType ex) {
        log(BusinessStrings.get(""), ex);
        listener.postAdShowFailed(ad3,ex);
        state.onLoadError(ex);
    }

    @Override
    public void onAdClosed(AdController3 ad3) {
        log(BusinessStrings.get(""));
        listener.postAdClosed(ad3);
        state.onAdClosed(ad3);
        tracker.onClose(ad3);
    }

    @Override
    public void onAdShowed(AdController3 ad3) {
        log(BusinessStrings.get("") + ad3.getStyle());
        // The ad is marked finished as soon as it is shown. onRewarded marks it again after a null
        // check.
        ad3.markFinished();
        listener.postAdShowed(ad3);
    }

    @Override
    public void onRewarded(AdController3 ad3, RewardData rewardData) {
        log(BusinessStrings.get(""));
        listener.postAdRewarded(ad3,rewardData);
        state.onAdRewarded(ad3);
        if(ad3 != null){
            ad3.markFinished();
        }
    }

    public String getExtrasString(){
        try{
            if(extras != null){
                // A missing key returns null, not "". A value that is not a String throws
                // ClassCastException, which is caught so the method returns "".
                return (String)extras.get(BusinessStrings.get(""));
            }
        }catch (Exception e){
            // ignore
        }
        return "";
    }

    boolean isThrottled() {
        // Returns true if less than 1000 ms have passed since the last call that was let through.
        // Throttled calls do not move the time forward. For example, passing calls at t and t+1100
        // with a blocked call at t+400 in between. Math.abs also throttles after a clock jump back
        // of less than a second.
        if (Math.abs(System.currentTimeMillis() - this.lastCallTime.get()) < 1000) {
            AppLog.logWarn(BusinessStrings.get(""), BusinessStrings.get(""));
            return true;
        }
        this.lastCallTime.set(System.currentTimeMillis());
        return false;
    }

    public void onDestroy(){
    }
}
