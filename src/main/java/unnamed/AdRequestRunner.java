/*
 * Drives one placement's ad request. startRequest builds an AdRequestBuilder from the placement's
 * session, arms a main-thread timeout, asks AdLoadHandler for the group's response and starts the
 * first adapter of the resulting waterfall. The runner registers itself with AdManager under the
 * session id, so the placement's dispatcher reaches it too. Its onAdFail, like onFinish and
 * cancel, ends the request by clearing the timer, the running flag and the current request. Show
 * and click hooks count into AdRewardCounter.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.sunflower.im.business.BusinessStrings;

/**
 * Runs a placement's ad requests: builds the request from the placement's session, gets the waterfall of its ad
 * group (AdLoadHandler) and starts the waterfall's adapters one by one. A request that runs past its timeout fails
 * the placement's load. Also counts the placement's shows and clicks (AdRewardCounter).
 */
public class AdRequestRunner implements AdEventListener3 {
    /**
     * Passed to the builder when the params give no timeout, and multiplied by 1000 for the timer
     * delay when the request reports none.
     */
    private static final int DEFAULT_TIMEOUT_SECONDS = 10;

    private final AdController2 controller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdRequestBuilder request;
    private boolean running;
    /**
     * A single Runnable instance, so removeCallbacks in resetTimer and finish cancels exactly the
     * posted timeout.
     */
    private final Runnable timeout = this::onTimeout;

    AdRequestRunner(AdController2 controller) {
        this.controller = controller;
        AdManager.getInstance().register(controller.getConfig().sessionId, this);
    }

    /** A request is running. */
    boolean isRunning() {
        return running;
    }

    /** Starts a request. */
    void startRequest() {
        AdSession session = controller.getConfig();
        AdRequestParams params = session.adRecord;
        AdRuntime.setCurrentActivity(params.activity);
        request = new AdRequestBuilder(AdRuntime.getAppContext())
                .setActivity(params.activity)
                .setPriority(session.sessionId)
                .setCount(params.groupId)
                .setUnitId(params.placement)
                .setRetryCount(params.retryCount)
                .setTimeoutSeconds(params.timeoutMs > 0 ? params.timeoutMs : DEFAULT_TIMEOUT_SECONDS)
                .addStyles(params.styles)
                .addExcludedStyles(params.excludedStyles)
                .setStyleConfig(params.styleConfig)
                .setListener(AdManager.getInstance().dispatcher(session.sessionId));
        controller.onRequestStarted();
        running = true;
        resetTimer();
        // Captured so that callbacks of an older request are dropped: once startRequest runs again
        // or finish clears the field, current no longer equals request and the result is ignored.
        final AdRequestBuilder current = request;
        new AdLoadHandler().setCallback(new AdCallback() {
            @Override
            public void onSuccess(AdResponse response) {
                if (current != request) return;
                AdWaterfall waterfall = new AdWaterfall(current);
                waterfall.setConfig(response);
                // A waterfall with no adapter is treated as a load failure with TYPE_FOUR.
                AdComponentBase adapter = waterfall.nextAd();
                if (adapter == null) {
                    onFailure(EventType.TYPE_FOUR);
                    return;
                }
                adapter.start();
            }

            @Override
            public void onFailure(EventType error) {
                if (current != request) return;
                // The failure goes through the dispatcher, so every listener of the placement
                // hears onAdFail, including this runner, which then ends through finish.
                current.getListener().onAdFail(error);
            }
        }).load(request);
    }

    void resetTimer() {
        handler.removeCallbacks(timeout);
        // A missing request or a non-positive timeout falls back to the default; for example,
        // getTimeoutMillis of 0 gives a delay of 10 000 ms.
        long millis = request == null ? 0 : request.getTimeoutMillis();
        handler.postDelayed(timeout, millis > 0 ? millis : DEFAULT_TIMEOUT_SECONDS * 1000L);
    }

    private void onTimeout() {
        // Reports only while a request is running, and does not clear the request itself.
        if (running) controller.onLoadFailed();
    }

    /** Stops the running request (it took too long). */
    void cancel() {
        controller.log(BusinessStrings.get(""));
        finish();
    }

    void onShow(AdController3 ad) {
        AdRequestBuilder config = ad.getConfig();
        AdRewardCounter counter = AdRewardCounter.getInstance(AdRuntime.getAppContext());
        // Rewarded styles count as rewards and interstitials as full-screen shows; other styles
        // are not counted.
        if (ad.getStyle().isRewardsVedioAd()) {
            counter.recordReward(ad.getStyle(), config);
        } else if (ad.getStyle().isInterstitial()) {
            counter.recordFull(ad.getStyle(), config);
        }
    }

    void onClick(AdController3 ad) {
        AdRewardCounter.getInstance(AdRuntime.getAppContext()).recordClick(ad.getStyle(), ad.getConfig());
    }

    void onFinish(AdController3 ad) {
        controller.getStats().counters.successCount++;
        finish();
    }

    void onClose(AdController3 ad) {
        controller.getContentHolder().updateContent(ad);
    }

    // ---- the request's end, as the placement hears it

    @Override
    public void onAdFail(EventType eventType) {
        finish();
    }

    /**
     * The common end of every request path; after it runs, late callbacks of that request are
     * ignored because request is null.
     */
    private void finish() {
        handler.removeCallbacks(timeout);
        running = false;
        request = null;
    }

    @Override
    public void onAdClicked(AdController3 ad) {
    }

    @Override
    public void onAdClosed(AdController3 ad) {
    }

    @Override
    public void onAdShowFailed(AdController3 ad, EventType eventType) {
    }

    @Override
    public void onAdShowed(AdController3 ad) {
    }

    @Override
    public void onAdFinish(AdController3 ad) {
    }

    @Override
    public void onRewarded(AdController3 ad, RewardData reward) {
    }
}
