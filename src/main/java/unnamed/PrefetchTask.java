package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import ads.ads.ads.ads.ads.AdTypes;

class PrefetchTask extends AbstractAdProvider  {

	PrefetchTask(Context context, NetworkSyncManager syncManager) {
		super(context, syncManager);
	}

	int getBatchLimit() {
		return getAdUnit().countOfType(AdTypes.PRIMARY);
	}

	public long getRetryDelay() {
		int batchLimit = getBatchLimit();
		if (batchLimit <= 0) {
			return -1L;
		} else {
			TimingConfig sdkSettings = getSdkSettings();

			long delay = NetworkUtils2.isWifiConnected(context) ? getSdkSettings().getWifiDelay()
					: sdkSettings.getMobileDelay();
			return sdkSettings.getBatchThreshold() < batchLimit ? 5000L : delay;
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

			int limit = sdkSettings.getBatchSize();
			List ads = adUnit.getAds(AdTypes.PRIMARY, limit);
			if (ads.size() == 0) {
				loading = false;
				return false;
			} else {
				if (ads.size() < limit) {
					ads.addAll(adUnit.getAds(AdTypes.SECONDARY,
							limit - ads.size()));
				}

				ready = true;
				uploadItems(ads);
				return true;
			}
		}
	}

	void saveConfig(JSONObject jsonObject) {
		getAdUnit().createAd(AdTypes.PRIMARY, jsonObject);
	}
	
	
}
