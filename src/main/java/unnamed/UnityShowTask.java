/*
 * Wraps one Unity Ads placement show for an activity, sends play events to the given listener, and
 * completes the held ad when destroyed.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class UnityShowTask extends AdTask<EventHolder> {
    private Activity activity;
    private String placementId;
    private IUnityAdsShowListener showListener;

    /**
     * The listener argument is stored as the show listener and passed to every show call.
     */
    public UnityShowTask(Activity activity, String placementId, EventHolder holder, IUnityAdsShowListener loadListener) {
        super(holder);
        this.activity = activity;
        this.placementId = placementId;
        this.showListener = loadListener;
    }

    @Override
    public void show() {
        UnityAds.show(activity, placementId, new UnityAdsShowOptions(), showListener);
    }

    @Override
    protected void destroy() {
        // ad may be null here; completion is signalled before the base cleanup runs.
        if(ad != null){
            ad.onComplete();
        }
        super.destroy();
    }
}
