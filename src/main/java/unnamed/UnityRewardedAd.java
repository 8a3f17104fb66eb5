/*
 * Loads a Unity Ads placement for the adapter's ad unit id. Once it loads, builds a show task from
 * it and passes that task to onAdReady. The show listener maps Unity callbacks to the adapter's
 * click, display, reward and show-failure notifications. Load failures go to reportLoadFailed.
 */
package unnamed;

import android.app.Activity;

import com.sunflower.im.ad.AdStrings;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityRewardedAd extends UnityAdapter {
	void showAd(Activity activity) {
		ConfigHolder config = new ConfigHolder(this);
		IUnityAdsShowListener listener = new IUnityAdsShowListener() {
			@Override
			public void onUnityAdsShowClick(String s) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + s);
				notifyAdClicked();
			}

			@Override
			public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + s);
				// A reward is granted only for COMPLETED; any other completion state ends without
				// one.
				if (unityAdsShowCompletionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
					onRewarded(new RewardData());
				}
			}

			@Override
			public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + message);
				reportShowFailed(message);
			}

			@Override
			public void onUnityAdsShowStart(String s) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + s);
				notifyAdDisplayed();
			}
		};
		// The task carries the activity, ad unit id, config holder and listener, and adUnitId is
		// set again through withConfig.
		AdTask<ConfigHolder> task = new UnityAdsShowTask(activity, adUnitId, config, listener);
		task.withConfig(adUnitId).setStyle(style);
		onAdReady(task);
	}

	@Override
	protected void loadAdWithActivity(final Activity activity) {
		IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
			@Override
			public void onUnityAdsAdLoaded(String placementId) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + placementId);
				// A successful load builds the show task right away, using the activity captured
				// when loading began.
				showAd(activity);
			}

			@Override
			public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + message);
				// Passes the SDK message on; no show task is built on failure.
				reportLoadFailed(message);
			}
		};
		UnityAds.load(adUnitId, loadListener);
	}
}
