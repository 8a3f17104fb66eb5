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
        notifyClosed();
        this.dismissed = true;
    }

    public void onAdLoaded(String s) {
        if (this.shown) {
            return;
        }
        ChartboostInterstitial chartboostInterstitial = new ChartboostInterstitial(this.placementId);
        DeferredAdTask deferredAdTask = new DeferredAdTask(chartboostInterstitial);
        deferredAdTask.setListener(this);
        deferredAdTask.withConfig(this.placementId).setStyle(Style.chartboost_full);
        addTask(deferredAdTask);
        this.shown = true;
    }

    public void onAdRefreshed(String str) {
    }

    public void onClicked(String str) {
        notifyClicked();
        notifyClosedOnce();
    }

    public void onDismissed(String str) {
        notifyClosedOnce();
    }

    public void onImpressionError(String str, CBError.CBImpressionError cBImpressionError) {
        reportError(cBImpressionError.toString());
    }

    public void onPrecached(String str) {
    }

    public void onShown(String str) {
        notifyShown();
    }

    @Override
    public void prepareShow() {
        registry.track(this);
    }

    @Override
    protected void requestAd() {
        registry.track(this);
        loadAd();
        Chartboost.cacheInterstitial(this.placementId);
    }
}
