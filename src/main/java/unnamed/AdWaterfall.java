/*
 * Turns an ad response into an ordered list of network adapters and hands them out one at a time.
 * setConfig rebuilds the list from the response's ads, dropping items whose style is empty,
 * excluded or outside the request's allowed styles. nextAd then walks the list in config order.
 * Each adapter keeps a reference to its request, its item and this waterfall.
 */
package unnamed;

import com.im.fox.ad.style.Style;
import com.sunflower.im.ad.AdStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AdWaterfall {
	/**
	 * Request that supplies the style filters and is attached to every adapter.
	 */
	private AdRequestBuilder listener;

	private List<AdComponentBase> ads = new ArrayList<AdComponentBase>();

	/**
	 * Position of the adapter last returned by nextAd; -1 means none has been handed out yet.
	 */
	private int index = -1;

	private long startTimeMillis;

	private AdResponse config;

	protected AdWaterfall(AdRequestBuilder request) {
		listener = request;
		startTimeMillis = System.currentTimeMillis();
	}

	private void buildAds() {
        for (AdConfig3 item : config.getAllAds()) {

			if (item == null) continue;

			Style style = item.getStyle();

			if (Style.isEmpty(style)) {
				AppLog.logInfo(AdStrings.resolve(""), 
					AdStrings.resolve("") + item);
				continue;
			} else {
				AppLog.logInfo(AdStrings.resolve(""), 
					AdStrings.resolve("") + style);
			}

			Set<Style> excluded = listener.getExcludedStyles();
			// A null or empty exclusion set excludes nothing.
			if (excluded != null && excluded.size() > 0 && excluded.contains(style)) {
				AppLog.logInfo(AdStrings.resolve(""), 
					AdStrings.resolve("") + style);
				continue;
			}

			Set<Style> styles = listener.getStyles();
			// A null or empty allowed set admits every style; otherwise the style must be listed.
			if (styles != null && styles.size() > 0 && !styles.contains(style)) {
				AppLog.logInfo(AdStrings.resolve(""), 
					AdStrings.resolve("") + style);
				continue;
			}

			AppLog.logInfo(AdStrings.resolve(""), 
				AdStrings.resolve("") + style);

			AdComponentBase adapter = null;
			
			// The first matching predicate picks the adapter class; a style that matches none
			// leaves adapter null and is skipped below.
			if (style.isUnityInterstitialVideo()) {
				adapter = new UnityInterstitialVideoAd();
			} else if (style.isUnityRewardsVedio()) {
				adapter = new UnityRewardedAd();
			} else if (style.isApplovinInterstitial()) {
				adapter = new InterstitialLoader();
			} else if (style.isApplovinRewardsVedio()) {
				adapter = new AppLovinRewardedAd();
			} else if (style.isMaxFull()) {
				adapter = new MaxFullscreenAd();
			} else if (style.isMaxRewardVideo()) {
				adapter = new RewardedAdController();
			} else if (style.isMaxBanner()) {
				adapter = new BannerAd();
			} else if (style.isMtgSplash()) {
				adapter = new SplashAdLoader();
			} else if (style.isMtgInterstitial()) {
				adapter = new MintegralInterstitialAd();
			} else if (style.isMtgInterstitialVideo()) {
				adapter = new MintegralInterstitialVideoAd();
			} else if (style.isMtgRewardsVideo()) {
				adapter = new MintegralRewardedVideoAd();
			} else if (style.isVungleVideo()) {
				adapter = new VungleLoader();
			} else if (style.isIronsourceFull()) {
				adapter = new IronSourceInterstitialAd();
			} else if (style.isIronsourceRewardVideo()) {
				adapter = new RewardedVideoAd();
			} else if (style.isAdColonyFull()) {
				adapter = new AdColonyInterstitialAd();
			} else if (style.isAdColonyRewardVideo()) {
				adapter = new AdColonyRewardedAd();
			} else if (style.isChartboostFull()) {
				adapter = new ChartboostInterstitialAd();
			} else if (style.isChartboosRewardtVideo()) {
				adapter = new ChartboostRewardedVideoAd();
			} else if (style.isPangleFullVideo()) {
				adapter = new FullScreenAdLoader();
			} else if (style.isPangleRewardVideo()) {
				adapter = new PangleRewardedAd();
			}

			if (adapter == null) continue;

			adapter.setRequest(listener).setItem(item).setWaterfall(this);
			this.ads.add(adapter);
		}
	}

	public int getIndex() {
		return index;
	}

	public void setConfig(AdResponse config) {
		this.config = config;
		ads.clear();
		buildAds();
	}

	AdComponentBase nextAd() {
		if (index >= 0 && index < ads.size()) {
			AdComponentBase adapter = ads.get(index);
		}

		// Pre-increment moves past the current adapter. With three adapters, calls return index 0,
		// 1, 2, then null; index keeps growing after that, so every later call also returns null.
		if (++index >= ads.size()) return null;

		return ads.get(index);
	}
}
