/*
 * Loads a Pangle full-screen video ad for adUnitId and turns its callbacks into
 * AdSdkInitializer's. A load error becomes reportLoadFailed with code and message joined by a
 * space. Show, bar click and close map to the notify methods, while video complete and skip are
 * ignored. The loaded ad is wrapped with the current activity and passed to onAdReady.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Pangle full-screen video adapter: loads through TTAdNative and shows through FullScreenVideoAdWrapper.
 */
public class FullScreenAdLoader extends AdSdkInitializer {

    @Override
    protected void loadAd() {
        AdSlot slot = new AdSlot.Builder().setCodeId(adUnitId).build();
        // A new TTAdNative is created from the context on every load.
        TTAdSdk.getAdManager().createAdNative(getContext()).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Code 5 with message "timeout" is reported as "5 timeout".
                reportLoadFailed(code + " " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The interaction listener is attached before the ad is handed to onAdReady, so
                // any show started after that reaches the notify methods.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        notifyAdDisplayed();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        notifyAdClicked();
                    }

                    @Override
                    public void onAdClose() {
                        notifyAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                FullScreenVideoAdWrapper wrapper = new FullScreenVideoAdWrapper(ad);
                // The activity is taken when the ad loads, not when it is shown.
                wrapper.setActivity(getCurrentActivity());
                onAdReady(wrapper.withConfig(adUnitId));
            }
        });
    }
}
