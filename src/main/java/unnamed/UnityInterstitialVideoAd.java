/*
 * Overrides only the show step of the Unity rewarded ad. It builds a show listener that turns
 * Unity's click, complete, failure and start callbacks into the base class's notifications. It
 * then wraps that listener in a UnityShowTask for the unit and hands the task on through
 * onAdReady.
 */
package unnamed;

import android.app.Activity;

import com.sunflower.im.ad.AdStrings;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity Ads interstitial video: loads the placement as the rewarded ad does, then hands a show task (UnityShowTask),
 * with no reward, to the waterfall.
 */
public class UnityInterstitialVideoAd extends UnityRewardedAd {
	@Override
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
				// Every completion state is handled the same way, as a close.
				notifyAdClosed();
			}

			@Override
			public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError error, String message) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + message);
				// Only the message reaches reportShowFailed; the Unity error value is logged
				// nowhere.
				reportShowFailed(message);
			}

			@Override
			public void onUnityAdsShowStart(String s) {
				AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + s);
				notifyAdDisplayed();
			}
		};
		AdTask<EventHolder> task = new UnityShowTask(activity, adUnitId, new EventHolder(this), listener);
		// The task takes the unit id as its config and this ad's style before it is handed on.
		task.withConfig(adUnitId).setStyle(style);
		onAdReady(task);
	}
}
