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
	private boolean loaded;

	private void onAdReady(AppLovinAd ad) {
		onDestroy();
	}

	@Override protected void loadAd() {
		AppLovinSdkSettings settings = new AppLovinSdkSettings(getContext());
		settings.setVerboseLogging(AppLog.isLoggable());

		AppLovinSdk instance =
			AppLovinSdk.getInstance(AdConfig2.getContext(), settings, getContext());

		final AppLovinIncentivizedInterstitial interstitial = 
			AppLovinIncentivizedInterstitial.create(zoneId, instance);
		final AppLovinAdHolder holder = new AppLovinAdHolder(interstitial);

		holder.context = getContext();

		holder.rewardListener = new AppLovinAdRewardListener() {
			@Override public void userOverQuota(AppLovinAd ad, Map mapm) {
				logEvent(AdStrings.resolve(""));
			}

			@Override public void userRewardRejected(AppLovinAd ad, Map map) {
				logEvent(AdStrings.resolve(""));
			}

			@Override public void userRewardVerified(AppLovinAd ad, Map map) {
				logEvent(AdStrings.resolve(""));
			}

			@Override public void validationRequestFailed(AppLovinAd ad, int code) {
				logEvent(AdStrings.resolve("") + code);
			}
		};

		holder.videoListener = new AppLovinAdVideoPlaybackListener() {
			@Override public void videoPlaybackBegan(AppLovinAd ad) {
				logEvent(AdStrings.resolve(""));
			}

			@Override public void videoPlaybackEnded(AppLovinAd ad, double p, boolean wasFullyViewed) {
				logEvent(AdStrings.resolve(""));
			}
		};

		holder.displayListener = new AppLovinAdDisplayListener() {
			@Override public void adDisplayed(AppLovinAd ad) {
				logEvent(AdStrings.resolve(""));
				onShown();
			}

			@Override public void adHidden(AppLovinAd ad) {
				logEvent(AdStrings.resolve(""));
				RewardData reward = new RewardData().setData(null);
				reportReward(reward);
				onClosed();
			}
		};

		holder.readyListener = ad -> onAdReady(ad);

		interstitial.preload(new AppLovinAdLoadListener() {
			@Override public void adReceived(AppLovinAd ad) {
				if (loaded == true) return;
				logEvent(AdStrings.resolve(""));
				loaded = true;
				holder.withZone(zoneId).show(context);
				showAd(holder);
			}

			@Override public void failedToReceiveAd(int code) {
				if (loaded == true) return;
				logEvent(AdStrings.resolve("") + code);
				loaded = true;
				onLoadFailed(AdStrings.resolve("") + code);
			}
		});
	}
}
