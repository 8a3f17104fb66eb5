/*
 * Holds a Chartboost location and asks the SDK to show a rewarded video there. show returns false
 * whatever happens.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;

public class ChartboostRewardedAd {
    public String location;

    public ChartboostRewardedAd(String location) {
        this.location = location;
    }

    public boolean show() {
        Chartboost.showRewardedVideo(this.location);
        return false;
    }
}
