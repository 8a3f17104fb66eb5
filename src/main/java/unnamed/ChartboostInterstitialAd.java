/*
 * Bridges Chartboost interstitial callbacks for adUnitId into the base class's notifications.
 * loadAd registers this object with delegateRouter and then caches an interstitial. The first
 * onAdLoaded wraps it in a task and reports it ready. dismissed makes sure each instance reports a
 * close only once, whether the close comes from a dismissal or a click.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.im.fox.ad.style.Style;

public class ChartboostInterstitialAd extends AdBase {
    private boolean dismissed;
    private boolean shown;

    public ChartboostInterstitialAd() {
        this.dismissed = false;
        this.shown = false;
    }

    private void notifyClosedOnce() {
        if (this.dismissed) {
            return;
        }
        notifyAdClosed();
        this.dismissed = true;
    }

    public void onAdLoaded(String s) {
        // shown is set after onAdReady and never reset, so each instance reports ready at most
        // once.
        if (this.shown) {
            return;
        }
        ChartboostInterstitial chartboostInterstitial = new ChartboostInterstitial(this.adUnitId);
        ChartboostInterstitialTask deferredAdTask = new ChartboostInterstitialTask(chartboostInterstitial);
        deferredAdTask.setListener(this);
        deferredAdTask.withConfig(this.adUnitId).setStyle(Style.chartboost_full);
        onAdReady(deferredAdTask);
        this.shown = true;
    }

    public void onAdRefreshed(String str) {
    }

    public void onClicked(String str) {
        // A click also counts as a close, and notifyClosedOnce stops a second close when
        // onDismissed follows.
        notifyAdClicked();
        notifyClosedOnce();
    }

    public void onDismissed(String str) {
        notifyClosedOnce();
    }

    public void onImpressionError(String str, CBError.CBImpressionError cBImpressionError) {
        // Impression errors are reported as load failures.
        reportLoadFailed(cBImpressionError.toString());
    }

    public void onPrecached(String str) {
    }

    public void onShown(String str) {
        notifyAdDisplayed();
    }

    @Override
    public void onShown() {
        delegateRouter.setDelegate(this);
    }

    @Override
    protected void loadAd() {
        delegateRouter.setDelegate(this);
        Chartboost.cacheInterstitial(this.adUnitId);
    }
}
