// Stand-in for Unity Services 3.x init, repackaged under com.unity3d.splash (not served by any registry): a game id
// or an Activity that is missing answers INVALID_ARGUMENT.
package com.unity3d.splash.services;

import android.app.Activity;
import android.text.TextUtils;

public class UnityServices {
    public enum UnityServicesError { INIT_SANITY_CHECK_FAIL, INVALID_ARGUMENT }

    /**
     * Only reports a missing activity or game id and otherwise starts nothing, unlike Unity
     * Services.
     */
    public static void initialize(Activity activity, String gameId, IUnityServicesListener listener,
                                  boolean testMode, boolean usePerPlacementLoad) {
        if ((activity == null || TextUtils.isEmpty(gameId)) && listener != null) {
            listener.onUnityServicesError(UnityServicesError.INVALID_ARGUMENT, "no activity or game id");
        }
    }
}
