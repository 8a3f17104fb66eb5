/*
 * Loads a Google Mobile Ads interstitial for the configured ad unit and shows it when one is held;
 * if show is called with no ad loaded, it reports an error through eventTracker instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;
import com.unity3d.scar.adapter.common.bEq3;

/**
 * Adapter class used to load and show Interstitial ads.
 */
public class InterstitialAdAdapter extends BaseAdAdapter<InterstitialAd> {
    public InterstitialAdAdapter(Context ctx, AdQueryHolder2 adConfig, AdUnitInfo adUnitInfo,
            com.unity3d.scar.adapter.common.B9T gmIntAdapterListener,
            com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper adapterV1) {
        super(ctx, adUnitInfo, adConfig, gmIntAdapterListener);
        // loadAd casts listenerWrapper to AdCallbacks, so this field must stay an AdCallbacks
        // instance; it wraps adapterV1 together with this adapter.
        this.listenerWrapper = new AdCallbacks(adapterV1, this);
    }

    @Override
    protected void loadAd(AdRequest adRequest, AdEventListener2 loadCallback) {
        // Load results are delivered to the load callback of the AdCallbacks wrapper, not to the
        // loadCallback argument.
        InterstitialAd.load(context, accountSyncAdapter.getAdUnitId(),
                adRequest, ((AdCallbacks) listenerWrapper).getLoadCallback());
    }

    /**
     * Shows the ad, or reports an error if none is loaded.
     */
    @Override
    public void show(Activity activity) {
        // With no ad in loadedAd, the error that bEq3.v8YV1 builds from accountSyncAdapter goes to
        // eventTracker.handleError and nothing is shown.
        if (loadedAd != null) {
            SpecialsBridge.interstitialAdShow((InterstitialAd) loadedAd, activity);
        } else {
            eventTracker.handleError(bEq3.v8YV1(accountSyncAdapter));
        }
    }
}
