/*
 * Registers itself with AdSdkManager as a listener for the bridge's current ad, keyed by that ad's
 * id, and can later remove itself. Every event callback has an empty body.
 */
package unnamed;

import com.im.widget.ui.BridgeLayoutBusiness;

public class BridgeAdListener implements AdEventListener3 {

    BridgeLayoutBusiness bridge;

    public BridgeAdListener (BridgeLayoutBusiness bridgeLayoutBusiness){
        this.bridge = bridgeLayoutBusiness;
    }

    /**
     * The ad parameter is not used; the id comes from bridge.currentAd, and nothing is registered
     * while that is null.
     */
    public void registerListener(AdController3 ad){
        AdController3 adBase = bridge.currentAd;
        if(adBase != null){
            int adId = adBase.getId();
            AdSdkManager.getInstance().addListener(adId,this);
        }
    }

    public void unregisterListener(){
        // Reads currentAd again at removal time, so if it has changed since registration, removal
        // uses the new ad's id.
        AdController3 adBase = bridge.currentAd;
        if(adBase != null){
            int adId = adBase.getId();
            AdSdkManager.getInstance().removeListener(adId,this);
        }
    }

    @Override
    public void onAdFail(EventType ex) {

    }

    @Override
    public void onAdClicked(AdController3 ad3) {

    }

    @Override
    public void onAdFinish(AdController3 ad3) {

    }

    @Override
    public void onAdShowFailed(AdController3 ad3, EventType ex) {

    }

    @Override
    public void onAdShowed(AdController3 ad3) {

    }

    @Override
    public void onAdClosed(AdController3 ad3) {

    }

    @Override
    public void onRewarded(AdController3 ad3, RewardData rewardData) {

    }
}
