/*
 * Gives the IronSource demand-only adapters one initialisation call that covers both interstitial
 * and rewarded video, using the app key from AdRuntime.
 */
package unnamed;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

/**
 * Base of the IronSource demand-only adapters (interstitial and rewarded video): the SDK's demand-only init, done
 * once on an Activity with the app key, for both formats.
 */
public abstract class AdActivityBase extends AdComponentBase {
    /**
     * Because it is static, this flag is shared by every subclass.
     */
    protected static boolean sdkInitialized;

    protected void initialize(Activity activity) {
        IronSource.initISDemandOnly(activity, AdRuntime.getAppKey(), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
    }
}
