/*
 * Holds two Google Mobile Ads callback objects for an interstitial, next to a SCAR interstitial
 * listener wrapper and an InterstitialAdAdapter that are given at construction. Only the load
 * callback is handed out, through getLoadCallback.
 */
package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

public class AdCallbacks extends ResponseHolder {

    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
    };

    private final IScarInterstitialAdListenerWrapper adapter;
    private final InterstitialAdAdapter listener;

    public AdCallbacks(IScarInterstitialAdListenerWrapper adapter, InterstitialAdAdapter listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
    };

    /**
     * Returns the same instance on each call; it is created as a field initializer when this
     * object is built.
     */
    public InterstitialAdLoadCallback getLoadCallback() {
        return loadCallback;
    }
}
