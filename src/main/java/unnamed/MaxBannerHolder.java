package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.applovin.mediation.ads.MaxAdView;

/** The loaded MAX banner of a BannerAd: its view goes into the placement's container and leaves it when done. */
public class MaxBannerHolder extends AdTask<MaxAdView> {
    private final BannerAd owner;

    public MaxBannerHolder(BannerAd owner, MaxAdView adView) {
        super(adView);
        this.owner = owner;
    }

    /** The banner shows once its view is in a container (showIn). */
    @Override
    public void show() {
    }

    @Override
    public void showIn(ViewGroup container, int height) {
        if (ad == null || container == null || ad.getParent() == container) return;
        detach();
        container.addView(ad);
    }

    private void detach() {
        ViewParent parent = ad.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(ad);
    }

    @Override
    protected void destroy() {
        if (ad != null) detach();
        owner.reset();
        super.destroy();
    }
}
