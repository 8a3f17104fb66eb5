/*
 * Wraps a reward video handler, guarding each call against a null handler.
 */
package unnamed;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.sunflower.im.ad.AdStrings;

public class RewardVideoWrapper {
    MBRewardVideoHandler handler;

    public RewardVideoWrapper(MBRewardVideoHandler handler) {
        this.handler = handler;
    }

    public void clearCache() {
        if (this.handler != null) {
            this.handler.clearVideoCache();
        }
    }

    /**
     * Returns true once show has been called, not once the ad has appeared; with no handler it
     * logs an error and returns false.
     */
    public boolean showAd() {
        if (this.handler != null) {
            this.handler.show(AdStrings.decode(""));
            return true;
        }
        AppLog.logError(AdStrings.decode(""), AdStrings.decode(""));
        return false;
    }
}
