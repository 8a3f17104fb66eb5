/*
 * Wraps a ChartboostInterstitial for showing. show first tells the registered
 * ChartboostInterstitialAd listener that the ad is shown, then calls showAd; destroy clears the
 * listener.
 */
package unnamed;

public class ChartboostInterstitialTask extends AdTask<ChartboostInterstitial> {
    ChartboostInterstitialAd listener;
    public ChartboostInterstitialTask(ChartboostInterstitial obj) {
        super(obj);
    }

    public void setListener(ChartboostInterstitialAd listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if(listener != null){
            listener.onShown();
        }
        ad.showAd();
    }

    @Override
    protected void destroy() {
        super.destroy();
        listener = null;
    }
}
