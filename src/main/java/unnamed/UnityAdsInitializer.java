/*
 * Registers the listener with ListenerRegistry, then starts UnityServices with the given game id,
 * test mode and per-placement loading flag. Only two service errors are forwarded: the
 * sanity-check failure and the invalid-argument error are mapped to the matching Unity Ads errors
 * and passed to the listener with the message. Any other service error is ignored.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.splash.IUnityAdsListener;
import com.unity3d.splash.UnityAds;
import com.unity3d.splash.services.UnityServices;
import com.unity3d.splash.services.core.log.DeviceLog;

public final class UnityAdsInitializer {
    public static void initUnityAds(Activity activity, String gameId, final IUnityAdsListener listener, boolean testMode, boolean usePerPlacementLoad) {
        DeviceLog.entered();
        registerListener(listener);
        UnityServices.initialize(activity, gameId, new com.unity3d.splash.services.IUnityServicesListener() {
            @Override // com.unity3d.splash.services.IUnityServicesListener
            public final void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
                if (error == UnityServices.UnityServicesError.INIT_SANITY_CHECK_FAIL) {
                    listener.onUnityAdsError(UnityAds.UnityAdsError.INIT_SANITY_CHECK_FAIL, message);
                } else if (error == UnityServices.UnityServicesError.INVALID_ARGUMENT) {
                    listener.onUnityAdsError(UnityAds.UnityAdsError.INVALID_ARGUMENT, message);
                }
            }
        }, testMode, usePerPlacementLoad);
    }

    public static void registerListener(IUnityAdsListener listener) {
        ListenerRegistry.addListener(listener);
    }
}
