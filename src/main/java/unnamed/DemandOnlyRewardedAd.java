/*
 * Stores a callback and a placement name. show logs a warning that includes the placement name,
 * then asks IronSource to display the demand-only rewarded video for that placement. onClosed does
 * nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;
import com.sunflower.im.ad.AdStrings;

public class DemandOnlyRewardedAd
{
	private RewardedVideoAd callback;
	private String placementName;

    public DemandOnlyRewardedAd(RewardedVideoAd callback, @Nullable  String placementName ) {
		this.callback = callback;
		this.placementName = placementName;
	}

	public void show() {
		DebugLog.logWarning(AdStrings.decode("") + placementName + AdStrings.decode(""));
		IronSource.showISDemandOnlyRewardedVideo(placementName);
	}

	public void onClosed() {
    }

}
