/*
 * Takes the unit keys of both ad formats and answers through one SignalsCallback.
 */
package unnamed;

import android.content.Context;

/** Collects the SCAR signals of the interstitial and rewarded ad units. */
public interface SignalGenerator {
    void collectSignals(Context ctx, String[] interstitialKeys, String[] rewardedKeys, SignalsCallback callback);
}
