/*
 * Decides whether a placement's loaded ad is shown, and reacts to its show, click, close, reward
 * and error events. A show passes through tryShowAd, which needs the loading flag and a holder
 * that is loaded, available and ready before displayAd puts the ad into the container. Every
 * failed gate ends in reportFailure or handleError, which destroy the holder and ask it to
 * refresh. Timing reports go through one AdTimingReporter built for the same holder.
 */
package unnamed;

import android.view.ViewGroup;

import com.im.pro.ab.AbLog;
import com.sunflower.im.business.BusinessStrings;

public class AdShowStrategy {

    AdController2 adHolder;

    AdController3 currentAd;

    ViewGroup container;

    int containerIndex;

    /**
     * Set when a load error stops loading without keepLoading; cleared by refresh.
     */
    boolean needsRetry;

    boolean adShowing = false;

    /**
     * The gate for showing: set by tryShowNextAd and cleared by displayAd, reportFailure,
     * cancelLoading, and by load errors when keepLoading is off.
     */
    boolean loading;

    long lastShowTime = 0;

    AdTimingReporter reporter;

    AdShowStrategy(AdController2 adHolder) {
        this.adHolder = adHolder;
        reporter = new AdTimingReporter(adHolder);
    }

    /**
     * Copies the holder's positive timeout seconds into its daily counter's interval; zero, or a
     * missing core or config, leaves the interval unchanged.
     */
    private void applyInterval(AdController2 adHolder) {
        if (adHolder == null || adHolder.core == null || adHolder.core.config == null)
            return;

        int cfgSecond = adHolder.core.getTimeoutSeconds();
        if (cfgSecond > 0)
            this.adHolder.core.dailyCounter.setIntervalSeconds(cfgSecond);
    }

    private boolean tryShowAd(AdController3 currentAd) {
        this.currentAd = currentAd;

        // When nothing is waiting to be shown, the ad is saved in the content holder for later and
        // the holder is destroyed instead of showing it.
        if (!loading) {
            if (needsRetry)
                AppLog.logDebug(BusinessStrings.decode(""), BusinessStrings.decode(""));

            adHolder.getContentHolder().saveContent(currentAd);
            adHolder.onDestroy();
            return false;
        }

        // Each failed readiness check reports a failure, which also saves the ad, posts the
        // failure to the placement's listener and destroys the holder.
        if (!adHolder.isLoaded()) {
            reportFailure(EventType.custom(BusinessStrings.decode("")));
            return false;
        }

        if (!adHolder.isAvailable()) {
            reportFailure(EventType.custom(BusinessStrings.decode("")));
            return false;
        }

        if (!adHolder.isReady()) {
            reportFailure(EventType.custom(BusinessStrings.decode("")));
            return false;
        }

        return displayAd(currentAd);
    }

    void onAdReady(AdController3 currentAd) {
        AbLog.logDebug(BusinessStrings.decode("") + adHolder.getPlacementId());

        tryShowAd(currentAd);
    }

    void setLoading(boolean enable) {
        this.loading = enable;
    }

    void onAdClicked(AdController3 adController) {
        AbLog.logDebug(BusinessStrings.decode("") + adHolder.getPlacementId());

        reporter.notifyClicked(adController);
    }

    void setContainer(ViewGroup container, int lastProvider) {
        this.container = container;
        this.containerIndex = lastProvider;
    }

    public void onAdShown(AdController3 adController) {
        AbLog.logDebug(BusinessStrings.decode("") + adHolder.getPlacementId());

        reporter.notifyShown(adController);

        adHolder.core.dailyCounter.setElapsedSeconds(0);

        this.adShowing = true;
        lastShowTime = System.currentTimeMillis();
    }

    boolean canShowAd() {
        if (!adHolder.isLoaded())
            return false;

        if (!adHolder.isAvailable())
            return false;

        if (!adHolder.isReady())
            return false;

        return true;
    }

    void onAdClosed(AdController3 currentAd) {
        AbLog.logDebug(BusinessStrings.decode("") + adHolder.getPlacementId());

        reporter.retryShow(currentAd);

        // Banner and native ads keep their holder after closing; other styles destroy it.
        if (currentAd != null && !currentAd.getStyle().isBannerAd()
                && !currentAd.getStyle().isNativeAd())
            adHolder.onDestroy();

        this.adShowing = false;
    }

    public void onLoadError(EventType error) {
        AbLog.logDebug(BusinessStrings.decode("") + adHolder.getPlacementId()
                + BusinessStrings.decode(""), error.getCode() + "",
                BusinessStrings.decode("") + error.getLabel());

        if (loading) {
            // Only without keepLoading does an error stop loading and mark a retry; in both cases
            // it is reported as a retried show error.
            if (!adHolder.core.config.keepLoading) {
                loading = false;
                needsRetry = true;
            }
            onFailure(error);
        }
        this.adShowing = false;
    }

    public void cancelLoading() {
        loading = false;
    }

    final boolean displayAd(AdController3 adController) {
        if (adController == null)
            return false;

        // Cleared first, so a later ready event goes to the content holder instead of showing
        // again.
        loading = false;

        adHolder.log(BusinessStrings.decode("")
                + adController.getStyle());

        adHolder.notifyTracker(adController);

        adController.showIn(container, containerIndex);

        adController.getConfig().setAdUnit(adHolder.getExtrasString());

        // With keepLoading the holder is reset after the ad takes the container and before the
        // show call.
        if (adHolder.core.config.keepLoading)
            adHolder.reset();

        boolean isShowed = adController.tryShowAd();
        if (isShowed) {
            this.adShowing = true;
            // 设置广告上次显示时间
            this.lastShowTime = System.currentTimeMillis();

            onAdShown(adController);
        }

        adHolder.getContentHolder().updateContent(adController);
        return isShowed;
    }

    void reportFailure(EventType error) {
        setLoading(false);

        adHolder.getContentHolder().saveContent(currentAd);

        // isRetry is false here, so no show-error report is sent; the holder is only destroyed and
        // refreshed.
        handleError(error, false);

        // 请求失败
        AdSdkManager.getInstance().getAdByPlacement(adHolder.getPlacementId())
                .getListener().postAdFail(error);

        adHolder.onDestroy();
    }

    void handleError(EventType error, boolean isRetry) {
        if (isRetry)
            reporter.notifyShowError(error);

        adHolder.onDestroy();
        adHolder.refresh();

        this.adShowing = false;
    }

    public void onLoadStarted() {
    }

    void onFailure(EventType error) {
        handleError(error, true);
    }

    boolean tryShowNextAd() {
        // A saved ad is taken first. With none, the failure reason is picked in this order:
        // placement disabled, not loaded, not ready, otherwise a generic failure.
        AdController3 nextAd = adHolder.getContentHolder().loadContent();

        if (nextAd == null) {
            // An exception while reading the enabled flag is ignored and the remaining checks run.
            try {
                if (!adHolder.getConfig().config.isEnabled()) {
                    onFailure(EventType.custom(BusinessStrings.decode("")));
                    return false;
                }
            } catch (Exception e) {
            }
            if (!adHolder.isLoaded()) {
                handleError(EventType.custom(BusinessStrings.decode("")),
                        false);
                return false;
            }

            if (!adHolder.isReady()) {
                handleError(EventType.custom(BusinessStrings.decode("")),
                        false);
                return false;
            }

            onFailure(EventType.custom(BusinessStrings.decode("")));
            return false;
        }

        // Loading is set so that tryShowAd gets past its first gate instead of saving the ad
        // again.
        setLoading(true);

        return tryShowAd(nextAd);
    }

    void onAdRewarded(AdController3 adController) {
        AbLog.logDebug(BusinessStrings.decode("") + adHolder.getPlacementId());
        // The reward report is sent only once a show attempt has set a current ad.
        if (this.currentAd != null)
            reporter.retryClick(adController);
    }

    void refresh(AdController2 adHolder) {
        this.needsRetry = false;

        applyInterval(adHolder);

        // markLoaded stamps the load time that later shown and show-error reports measure from.
        if (canShowAd()) {
            reporter.markLoaded();
            AppLog.logDebug(BusinessStrings.decode(""),
                    BusinessStrings.decode(""));
        } else
            AppLog.logError(BusinessStrings.decode(""),
                    BusinessStrings.decode(""));
    }
}
