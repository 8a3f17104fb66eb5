/*
 * Wraps a Mintegral interstitial handler. show() forwards to the handler and returns true, or logs
 * an error and returns false when the handler is null; release() does nothing.
 */
package unnamed;

import com.mbridge.msdk.out.MBInterstitialHandler;
import com.sunflower.im.ad.AdStrings;

public class InterstitialWrapper {
    MBInterstitialHandler handler ;
    public InterstitialWrapper(MBInterstitialHandler handler ){
        this.handler = handler ;
    }

    public boolean show( ){
        if( handler != null ){
            handler.show();
            return true ;
        }

        AppLog.logError( AdStrings.decode(""),
                AdStrings.decode("") ) ;

        return false ;
    }

    public void release(){
    }
}
