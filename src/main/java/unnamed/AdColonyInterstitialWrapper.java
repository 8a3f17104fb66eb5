/*
 * Adapts a loaded AdColony interstitial to the shared AdTask contract. Readiness comes from the
 * ad's expiry state, and showing first marks the attached loader ready. Destroy releases the ad,
 * drops the loader and then runs the base cleanup.
 */
package unnamed;

import com.adcolony.sdk.AdColonyInterstitial;

public class AdColonyInterstitialWrapper extends AdTask<AdColonyInterstitial> {
    
    public AdColonyInterstitialWrapper(AdColonyInterstitial ad) {
        super(ad);
    }

    /**
     * Optional loader that is told when the ad is shown; it stays null until setListener is
     * called, and destroy clears it.
     */
    AdColonyLoader listener;

    public void setListener(AdColonyLoader listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (listener != null) {
            listener.setReady(true);
        }
        ad.show();
    }

    @Override
    public boolean isReady() {
        // Also false while no ad is wrapped.
        return ad != null && !ad.isExpired();
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
        if (listener != null) {
            listener = null;
        }
        // Base cleanup runs last, after the ad's own destroy.
        super.destroy();
    }
}
