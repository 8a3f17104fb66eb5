package unnamed;

import android.app.Activity;

import com.sunflower.im.ad.AdStrings;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/** Unity Ads interstitial video: load the placement, then hand a show task (UnityShowTask) to the waterfall. */
public class UnityInterstitialVideoAd extends UnityAdapter {
	void showAd(Activity activity) {
		IUnityAdsShowListener listener = new IUnityAdsShowListener() {
			@Override
			public void onUnityAdsShowClick(String s) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + s);
				notifyAdClicked();
			}

			@Override
			public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState state) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + s);
				notifyAdClosed();
			}

			@Override
			public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError error, String message) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + message);
				reportShowFailed(message);
			}

			@Override
			public void onUnityAdsShowStart(String s) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + s);
				notifyAdDisplayed();
			}
		};
		AdTask<EventHolder> task = new UnityShowTask(activity, adUnitId, new EventHolder(this), listener);
		task.withConfig(adUnitId).setStyle(style);
		onAdReady(task);
	}

	@Override
	protected void loadAdWithActivity(final Activity activity) {
		UnityAds.load(adUnitId, new IUnityAdsLoadListener() {
			@Override
			public void onUnityAdsAdLoaded(String placementId) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + placementId);
				showAd(activity);
			}

			@Override
			public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + message);
				reportLoadFailed(message);
			}
		});
	}
}
