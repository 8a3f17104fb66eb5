/*
 * Loads an AppLovin incentivized interstitial for the inherited adUnitId and reports the outcome
 * to the base class. loadAd builds an SDK instance, wraps the ad in a holder with reward, playback
 * and display listeners, and preloads it. The load callback hands the holder to onAdReady or
 * reports a failure. Display and hide callbacks then drive the displayed, rewarded and closed
 * notifications.
 */
package unnamed;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.sunflower.im.ad.AdStrings;

import java.util.Map;

public class AppLovinRewardedAd extends AppLovinInitializer {
	/**
	 * Guards the load callbacks: whichever of success or failure arrives first is handled, and
	 * later ones are ignored.
	 */
	private boolean loaded;
	/**
	 * Set only when the reward is verified; read when the ad is hidden.
	 */
	private boolean rewarded;

	@Override protected void loadAd() {
		AppLovinSdkSettings settings = new AppLovinSdkSettings(getContext());
		// SDK verbose logging follows the app's own logging switch.
		settings.setVerboseLogging(AppLog.isLoggable());

		AppLovinSdk instance =
			AppLovinSdk.getInstance(AdRuntime.getAppLovinSdkKey(), settings, getContext());

		final AppLovinIncentivizedInterstitial interstitial = 
			AppLovinIncentivizedInterstitial.create(adUnitId, instance);
		final AppLovinAdHolder holder = new AppLovinAdHolder(interstitial);

		holder.context = getContext();

		holder.rewardListener = new AppLovinAdRewardListener() {
			@Override public void userOverQuota(AppLovinAd ad, Map mapm) {
				log(AdStrings.resolve(""));
			}

			@Override public void userRewardRejected(AppLovinAd ad, Map map) {
				log(AdStrings.resolve(""));
			}

			@Override public void userRewardVerified(AppLovinAd ad, Map map) {
				log(AdStrings.resolve(""));
				rewarded = true;
			}

			@Override public void validationRequestFailed(AppLovinAd ad, int code) {
				log(AdStrings.resolve("") + code);
			}
		};

		holder.videoListener = new AppLovinAdVideoPlaybackListener() {
			@Override public void videoPlaybackBegan(AppLovinAd ad) {
				log(AdStrings.resolve(""));
			}

			@Override public void videoPlaybackEnded(AppLovinAd ad, double p, boolean wasFullyViewed) {
				log(AdStrings.resolve(""));
			}
		};

		holder.displayListener = new AppLovinAdDisplayListener() {
			@Override public void adDisplayed(AppLovinAd ad) {
				log(AdStrings.resolve(""));
				notifyAdDisplayed();
			}

			@Override public void adHidden(AppLovinAd ad) {
				log(AdStrings.resolve(""));
				RewardData reward = new RewardData().setData(null);
				// The reward is delivered before the close notification, and only after
				// verification. The rejected, over-quota and failed-validation callbacks never set
				// the flag.
				if (rewarded) onRewarded(reward);
				notifyAdClosed();
			}
		};

		interstitial.preload(new AppLovinAdLoadListener() {
			@Override public void adReceived(AppLovinAd ad) {
				if (loaded == true) return;
				log(AdStrings.resolve(""));
				loaded = true;
				holder.withConfig(adUnitId);
				onAdReady(holder);
			}

			@Override public void failedToReceiveAd(int code) {
				if (loaded == true) return;
				log(AdStrings.resolve("") + code);
				loaded = true;
				reportLoadFailed(AdStrings.resolve("") + code);
			}
		});
	}
}
