/*
 * Loads a Mintegral splash ad for adUnitId and maps Mintegral's load and show callbacks onto the
 * reporting methods of MintegralAdBase. loadAd creates the handler, attaches both listeners, then
 * calls preLoad. On a successful load the handler is wrapped in a SplashAdHolder and passed to
 * onAdReady. Load failures and any exception from setup go to reportLoadFailed.
 */
package unnamed;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.sunflower.im.ad.AdStrings;

public class SplashAdLoader extends MintegralAdBase {
    SplashAdHolder splashHolder;

    @Override
    protected void loadAd() {
        try {
            MBSplashHandler splashHandler = new MBSplashHandler( null, adUnitId, true, 5 ) ;

            MBSplashLoadListener loadListener = new MBSplashLoadListener() {
                @Override
                public void onLoadFailed(MBridgeIds ids, String msg, int code) {
                    // The failure text joins the error code and the message with decoded
                    // separators.
                    reportLoadFailed(AdStrings.decode("") + code + AdStrings.decode("") + msg);
                }

                @Override
                public void onLoadSuccessed(MBridgeIds ids, int i) {
                    // The holder is built only on success, so onAdReady always receives a handler
                    // that has loaded.
                    splashHolder = new SplashAdHolder( new SplashAdViewHolder( splashHandler ) ) ;
                    splashHolder.withConfig( adUnitId );
                    onAdReady( splashHolder ) ;
                }

                @Override
                public void isSupportZoomOut(final MBridgeIds ids, boolean b) {

                }

            };

            // Show events map one to one: success to displayed, failure to reportShowFailed with
            // its message, click to clicked, and dismiss to closed. Tick and zoom-out events are
            // ignored.
            MBSplashShowListener showListener = new MBSplashShowListener() {
                @Override
                public void onShowSuccessed( MBridgeIds ids) {
                    notifyAdDisplayed() ;
                }

                @Override
                public void onShowFailed( MBridgeIds ids, String errorMsg) {
                    reportShowFailed( errorMsg ) ;
                }

                @Override
                public void onAdClicked( MBridgeIds ids) {
                    notifyAdClicked() ;
                }

                @Override
                public void onDismiss( MBridgeIds ids, int i) {
                    notifyAdClosed() ;
                }

                @Override
                public void onAdTick(MBridgeIds ids, long l) {

                }

                @Override
                public void onZoomOutPlayStart(MBridgeIds ids) {

                }

                @Override
                public void onZoomOutPlayFinish(MBridgeIds ids) {

                }
            };

            // Both listeners are attached before preLoad, so the handler has them in place when
            // loading starts.
            splashHandler.setSplashLoadListener(loadListener);
            splashHandler.setSplashShowListener(showListener);
            splashHandler.preLoad();
        } catch (Exception e) {
            // Any exception from building or preloading is reported as a load failure carrying its
            // message.
            reportLoadFailed(AdStrings.decode("") + e.getMessage() );
        }
    }
}
