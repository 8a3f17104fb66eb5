package unnamed;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.sunflower.im.ad.AdStrings;

public class MintegralInterstitialVideoAd extends SdkInitializer2 {

    @Override
    protected void loadAd() {
        try{

            final MBInterstitialVideoHandler handler = new MBInterstitialVideoHandler(SpUtils.getInstance().getPlacementContext(placementId), activity);
            handler.setInterstitialVideoListener(new InterstitialVideoListener() {
                @Override
                public void onLoadSuccess(MBridgeIds ids) {

                }

                @Override
                public void onVideoAdClicked(MBridgeIds ids) {
                    onAdClicked();
                }

                @Override
                public void onVideoComplete(MBridgeIds ids) {

                }

                @Override
                public void onAdClose(MBridgeIds ids, RewardInfo info) {


                    onAdClosed();
                }

                @Override
                public void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo info) {

                }

                @Override
                public void onShowFail(MBridgeIds ids, String message) {

                    onShowFailed(message);


                }

                @Override
                public void onVideoLoadSuccess(MBridgeIds ids) {
                    LoadedAd<ResourceHandle> item =
                            new ResourceHolder(new ResourceHandle(handler));
                    item.setActivity(activity).setPlacementId(placementId);
                    onLoaded(item);
                }

                @Override
                public void onVideoLoadFail(MBridgeIds ids, String message) {

                    onLoadFailed(AdStrings.decode("") + message);

                }

                @Override
                public void onAdShow(MBridgeIds ids) {
                    onAdShown();

                }

                @Override
                public void onEndcardShow(MBridgeIds ids) {

                }
            });

            handler.load();

        }catch (Exception e){

            onLoadFailed(AdStrings.decode("") + e.getMessage());
        }

    }
}
