/*
 * Loads a Mintegral interstitial video for adUnitId and maps the SDK listener onto MintegralAdBase
 * notifications. Readiness is signalled only by onVideoLoadSuccess. Load failures, show failures,
 * display, click and close go to the matching base methods. onLoadSuccess, video completion,
 * reward close and end-card events take no action.
 */
package unnamed;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.sunflower.im.ad.AdStrings;

public class MintegralInterstitialVideoAd extends MintegralAdBase {

    @Override
    protected void loadAd() {
        try{

            // The handler is built against the current activity. An exception thrown here or by
            // load is reported as a load failure and is not rethrown.
            final MBInterstitialVideoHandler handler = new MBInterstitialVideoHandler(getCurrentActivity(), adUnitId);
            handler.setInterstitialVideoListener(new InterstitialVideoListener() {
                @Override
                public void onLoadSuccess(MBridgeIds ids) {

                }

                @Override
                public void onVideoAdClicked(MBridgeIds ids) {
                    notifyAdClicked();
                }

                @Override
                public void onVideoComplete(MBridgeIds ids) {

                }

                @Override
                public void onAdClose(MBridgeIds ids, RewardInfo info) {


                    notifyAdClosed();
                }

                @Override
                public void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo info) {

                }

                @Override
                public void onShowFail(MBridgeIds ids, String message) {

                    reportShowFailed(message);


                }

                @Override
                public void onVideoLoadSuccess(MBridgeIds ids) {
                    // The captured handler is wrapped, so the ready item holds the same instance
                    // that performed this load, tagged with the ad unit id.
                    AdTask<ResourceHandle> item =
                            new ResourceHolder(new ResourceHandle(handler));
                    item.withConfig(adUnitId);
                    onAdReady(item);
                }

                @Override
                public void onVideoLoadFail(MBridgeIds ids, String message) {

                    // The SDK message is appended to a fixed prefix before it is reported.
                    reportLoadFailed(AdStrings.decode("") + message);

                }

                @Override
                public void onAdShow(MBridgeIds ids) {
                    notifyAdDisplayed();

                }

                @Override
                public void onEndcardShow(MBridgeIds ids) {

                }
            });

            // load is called only after the listener is attached, so this listener receives the
            // load results.
            handler.load();

        }catch (Exception e){

            reportLoadFailed(AdStrings.decode("") + e.getMessage());
        }

    }
}
