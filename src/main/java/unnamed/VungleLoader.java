package unnamed;

import com.sunflower.im.ad.AdStrings;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleLoader extends BaseAdLoader {

    private boolean loaded = false;

    @Override
    public void load() {
        loaded = false;
        if (Vungle.isInitialized()) {
            AdConfig adConfig = new AdConfig();
            Vungle.loadAd(placementId, adConfig, new LoadAdCallback() {

                @Override
                public void onAdLoad(String id) {
                    DebugLog.logDebug(AdStrings.decode("") + id);
                    if (loaded) return;
                    VunglePlayCallback vunglePlayData = new VunglePlayCallback(VungleLoader.this);
                    vunglePlayData.setPlacementId(placementId);
                    AdTask<VunglePlayCallback> task = new ImageTargetHolder(vunglePlayData);
                    task.setPlacement(placementId).setContext(context);
                    runTask(task);
                    loaded = true;
                }

                @Override
                public void onError(String id, VungleException error) {
                    onLoadFailed(id, error);
                }
            });
        } else {
            fail(AdStrings.decode(""));
        }
    }

    public void onLoadFailed(String id, VungleException error) {
        DebugLog.logDebug(AdStrings.decode("") +
                error.getLocalizedMessage() + AdStrings.decode("") + id);
        if (loaded) {
            if (errorListener != null) {
                notifyLoadError(error.getMessage());
            }
            return;
        }
        fail(AdStrings.decode("") +
                error.getExceptionCode() + AdStrings.decode("") + error.getLocalizedMessage());
        loaded = true;
    }

    public void onAdStart(String id) {
        DebugLog.logDebug(AdStrings.decode("") + id);
        grantReward(new RewardData().setData(null));
    }

    public void onAdEnd(String id) {
        DebugLog.logDebug(AdStrings.decode("") + id);
        finishAd();
    }

    public void onAdClick(String id) {
        DebugLog.logDebug(AdStrings.decode("") + id);
        handleClick();
    }

    public void onAdLeftApplication(String id) {
        DebugLog.logDebug(AdStrings.decode("") + id);
        handleLeaveApp();
    }

}
