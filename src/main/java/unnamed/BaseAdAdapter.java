/*
 * Generic base for the ad-format adapters, holding what every format needs. Subclasses implement
 * loadAd with a request and callback, and show with an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.B9T;

/**
 * Base of the SCAR ad copies: the context, the ad unit's query info, the listener wrapper, the loaded ad and the
 * error handler; a subclass loads and shows one format.
 */
public abstract class BaseAdAdapter<T> {
    protected Context context;
    protected AdUnitInfo adUnitInfo;
    /**
     * The ad unit's query data holder, as passed in by the caller.
     */
    protected AdQueryHolder2 accountSyncAdapter;
    /**
     * Not set by the constructor; a subclass assigns it.
     */
    protected ResponseHolder listenerWrapper;
    /**
     * Stays null until a subclass's load succeeds and stores the ad.
     */
    protected T loadedAd;
    protected B9T eventTracker;

    public BaseAdAdapter(Context context, AdUnitInfo adUnitInfo, AdQueryHolder2 accountSyncAdapter, B9T eventTracker) {
        this.context = context;
        this.adUnitInfo = adUnitInfo;
        this.accountSyncAdapter = accountSyncAdapter;
        this.eventTracker = eventTracker;
    }

    /**
     * The callback is how the subclass reports load success or failure to its caller.
     */
    protected abstract void loadAd(AdRequest adRequest, AdEventListener2 loadCallback);

    public abstract void show(Activity activity);
}
