/*
 * Holds one MBSplashHandler in a package-visible field so that SplashAdHolder can destroy it.
 */
package unnamed;

import com.mbridge.msdk.out.MBSplashHandler;

/**
 * A loaded Mintegral splash: BannerAdFragment shows its view (the handler) in a container.
 */
public class SplashAdViewHolder {
    final MBSplashHandler adView;

    public SplashAdViewHolder(MBSplashHandler adView) {
        this.adView = adView;
    }
}
