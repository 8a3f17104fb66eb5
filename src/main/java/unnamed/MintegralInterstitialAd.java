package unnamed;

import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;

/**
 * Mintegral interstitial adapter: preloads through MBInterstitialHandler and hands on an InterstitialAdHolder.
 */
public class MintegralInterstitialAd extends MintegralAdBase {

    @Override
    protected void loadAd() {
        final MBInterstitialHandler handler = new MBInterstitialHandler(getCurrentActivity(), adUnitId);
        handler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoadSuccess(MBridgeIds ids) {
                onAdReady(new InterstitialAdHolder(new InterstitialWrapper(handler)).withConfig(adUnitId));
            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds ids, String message) {
                reportLoadFailed(message);
            }

            @Override
            public void onInterstitialShowSuccess(MBridgeIds ids) {
                notifyAdDisplayed();
            }

            @Override
            public void onInterstitialShowFail(MBridgeIds ids, String message) {
                reportShowFailed(message);
            }

            @Override
            public void onInterstitialClosed(MBridgeIds ids) {
                notifyAdClosed();
            }

            @Override
            public void onInterstitialAdClick(MBridgeIds ids) {
                notifyAdClicked();
            }
        });
        handler.preload();
    }
}
