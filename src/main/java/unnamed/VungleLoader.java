/*
 * Loads a Vungle placement and turns its callbacks into BaseAdLoader notifications. loadAd resets
 * the loaded flag and, if the SDK is initialized, requests the ad. The first success wraps the
 * placement in a VunglePlayCallback inside an ImageTargetHolder task and hands it to onAdReady.
 * The play-event methods forward start, reward, end and click to the base class.
 */
package unnamed;

import com.sunflower.im.ad.AdStrings;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleLoader extends BaseAdLoader {

    /**
     * Marks that a load outcome has already been reported for the current request; once it is set,
     * later errors are reported as show failures.
     */
    private boolean loaded = false;

    @Override
    protected void loadAd() {
        loaded = false;
        if (Vungle.isInitialized()) {
            AdConfig adConfig = new AdConfig();
            Vungle.loadAd(adUnitId, adConfig, new LoadAdCallback() {

                @Override
                public void onAdLoad(String id) {
                    DebugLog.logDebug(AdStrings.decode("") + id);
                    // Repeated load callbacks for the same request are ignored after the first
                    // ready task.
                    if (loaded) return;
                    VunglePlayCallback vunglePlayData = new VunglePlayCallback(VungleLoader.this);
                    vunglePlayData.setPlacementId(adUnitId);
                    AdTask<VunglePlayCallback> task = new ImageTargetHolder(vunglePlayData);
                    task.withConfig(adUnitId);
                    onAdReady(task);
                    loaded = true;
                }

                @Override
                public void onError(String id, VungleException error) {
                    onLoadFailed(id, error);
                }
            });
        } else {
            // Loading without an initialized SDK fails at once and leaves loaded false.
            reportLoadFailed(AdStrings.decode(""));
        }
    }

    public void onLoadFailed(String id, VungleException error) {
        DebugLog.logDebug(AdStrings.decode("") +
                error.getLocalizedMessage() + AdStrings.decode("") + id);
        // An error after a successful load or an earlier failure is reported as a show failure,
        // not as a second load failure.
        if (loaded) {
            reportShowFailed(error.getMessage());
            return;
        }
        reportLoadFailed(AdStrings.decode("") +
                error.getExceptionCode() + AdStrings.decode("") + error.getLocalizedMessage());
        loaded = true;
    }

    public void onAdStart(String id) {
        DebugLog.logDebug(AdStrings.decode("") + id);
        notifyAdDisplayed();
    }

    public void onAdRewarded(String id) {
        DebugLog.logDebug(AdStrings.decode("") + id);
        // The reward carries no data.
        onRewarded(new RewardData().setData(null));
    }

    public void onAdEnd(String id) {
        DebugLog.logDebug(AdStrings.decode("") + id);
        notifyAdClosed();
    }

    public void onAdClick(String id) {
        DebugLog.logDebug(AdStrings.decode("") + id);
        notifyAdClicked();
    }

    public void onAdLeftApplication(String id) {
        DebugLog.logDebug(AdStrings.decode("") + id);
    }

}
