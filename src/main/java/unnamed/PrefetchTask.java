package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import events.sdk.core.data.model.AdType;

class PrefetchTask extends AbstractAdProvider  {

	PrefetchTask(Context context, NetworkSyncManager syncManager) {
		super(context, syncManager);
	}

	int getBatchLimit() {
		return getAdUnit().countOfType(AdType.FIRST);
	}

	public long getRetryDelay() {
		int batchLimit = getBatchLimit();
		if (batchLimit <= 0) {
			return -1L;
		} else {
			TimingConfig sdkSettings = getSdkSettings();

			long delay = NetworkUtils2.isWifiConnected(context) ? getSdkSettings().getLoadTimeoutMs()
					: sdkSettings.getShowTimeoutMs();
			return sdkSettings.getFillRate() < batchLimit ? 5000L : delay;
		}
	}

	public boolean fillQueue() {
		if (!isLoading()) {
			return false;
		} else if (isReady()) {
			return false;
		} else {
			TimingConfig sdkSettings = getSdkSettings();
			AdCache adUnit = getAdUnit();

			int limit = sdkSettings.getRequestLimit();
			List ads = adUnit.getAds(AdType.FIRST, limit);
			if (ads.size() == 0) {
				loading = false;
				return false;
			} else {
				if (ads.size() < limit) {
					ads.addAll(adUnit.getAds(AdType.SECOND,
							limit - ads.size()));
				}

				ready = true;
				uploadItems(ads);
				return true;
			}
		}
	}

	void saveConfig(JSONObject jsonObject) {
		getAdUnit().createAd(AdType.FIRST, jsonObject);
	}
	
	
}
