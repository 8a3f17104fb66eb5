/*
 * Show task for Unity Ads. It keeps the activity, placement id and show listener given at
 * construction and passes them to UnityAds.show with default options. destroy calls init on the
 * held ConfigHolder before the base cleanup.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

/**
 * Unity广告展示任务类，封装Unity SDK的展示操作
 *
 */
public class UnityAdsShowTask extends AdTask<ConfigHolder> {

    private Activity activity;
    private String placementId;
    private IUnityAdsShowListener listener;

    public UnityAdsShowTask(
            Activity activity,
            String placementId,
            ConfigHolder config,
            IUnityAdsShowListener listener) {
        super(config);
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void show() {
        // A fresh UnityAdsShowOptions is built on each show, so no options carry over between
        // calls.
        UnityAds.show(activity, placementId, new UnityAdsShowOptions(), listener);
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.init();
        }
        super.destroy();
    }
}
