/*
 * Wraps a Mintegral interstitial video handler, and show passes the call straight through to that
 * handler; ResourceHolder's show ends up here.
 */
package unnamed;

import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

/**
 * A loaded Mintegral interstitial video: shows it through its handler.
 */
public class ResourceHandle {
    private final MBInterstitialVideoHandler handler;

    public ResourceHandle(MBInterstitialVideoHandler handler) {
        this.handler = handler;
    }

    public void show() {
        handler.show();
    }
}
