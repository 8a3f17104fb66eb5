/*
 * Loads and tracks a demand-only IronSource interstitial for one ad unit. loadAd initializes the
 * SDK once through an activity obtained from RequestActivity, or goes straight on if already
 * initialized. loadInterstitial then points one static listener at this instance and asks
 * IronSource to load the unit. The listener relays a callback only when its ad id matches the
 * current owner's adUnitId. Readiness becomes an AdTask, and the other events become report and
 * notify calls on the base class. Close and show failure detach the owner.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.im.widget.ui.RequestActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.sunflower.im.ad.AdStrings;

public class IronSourceInterstitialAd extends AdActivityBase {

    /**
     * Static, so every instance registers the same listener with IronSource; whichever instance
     * last called setOwner receives the callbacks.
     */
    private static InterstitialListener listener = new InterstitialListener();
    boolean loaded = false;


    @Override
    protected void loadAd() {

        if (sdkInitialized) {
            loadInterstitial();
            return;
        }

        RequestActivity.request(getCurrentActivity(), new RequestActivity.Callback() {

            @Override
            public void onActivityReady(Activity homeActivity) {

                // Checked again inside the callback, since the flag can change between the request
                // and its answer; initialize runs only while it is still false.
                if (!sdkInitialized) {
                    initialize(homeActivity);
                    sdkInitialized = true;
                    log(AdStrings.get(""));
                }
                loadInterstitial();
            }

            @Override
            public void onFailed() {
                reportError(AdStrings.get(""));
            }
        });
    }

    private void loadInterstitial() {
        log(AdStrings.get(""));
        // The owner is set before registering and loading, so the ready or failure callback for
        // adUnitId reaches this instance.
        listener.setOwner(this);

        IronSource.setISDemandOnlyInterstitialListener(listener);
        IronSource.shouldTrackNetworkState(getContext(), true);

        IronSource.loadISDemandOnlyInterstitial(adUnitId);
    }

    @Override
    public void onShown() {
        // Taking ownership on show routes open, click and close callbacks here even if another
        // instance loaded in between.
        if (listener == null) {
            return;
        }
        listener.setOwner(this);

    }

    @Override
    protected void onCleanup() {
    }

    private void onAdReady() {

        // Wraps this ad in a LoadAdTask whose show calls show on the wrapped ad, tags it with the
        // unit id and style, then hands it to the base class.
        LoadAdTask loadAdTask = new LoadAdTask(this, adUnitId);
        AdTask<LoadAdTask> task = new AdTask<LoadAdTask>(loadAdTask) {
            @Override
            public void show() {
                ad.show();
            }
        };
        task.withConfig(adUnitId).setStyle(style);

        onAdReady(task);
    }

    private void reportError(String errorMessage) {
        reportLoadFailed(errorMessage);
    }

    @Override
    protected void runWhenInitialized(final Runnable runnable) {

        // A missing or empty runtime token is reported as a load failure, and the runnable is not
        // run.
        if (TextUtils.isEmpty(AdRuntime.getToken())) {
            reportError(AdStrings.get(""));
            return;
        }

        runnable.run();
    }


    private static class InterstitialListener implements ISDemandOnlyInterstitialListener {

        IronSourceInterstitialAd owner;

        public InterstitialListener() {
        }

        @Override
        public void onInterstitialAdClicked(String adId) {
            DebugLog.logDebug(AdStrings.get(""),
                    AdStrings.get("") + adId);
            // Callbacks for other ad units, or with no owner set, are only logged.
            if (owner != null && TextUtils.equals(adId, owner.adUnitId)) {
                owner.notifyAdClicked();
            }
        }

        @Override
        public void onInterstitialAdClosed(String adId) {
            DebugLog.logDebug(AdStrings.get(""),
                    AdStrings.get("") + adId);
            if (owner != null && TextUtils.equals(adId, owner.adUnitId)) {
                owner.notifyAdClosed();
                // After detaching, later callbacks for this unit are ignored until setOwner is
                // called again.
                owner.clearListener();
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(String adId, IronSourceError ironSourceError) {
            DebugLog.logDebug(AdStrings.get(""),
                    AdStrings.get("") + adId + "  " + ironSourceError);
            if (owner != null && TextUtils.equals(adId, owner.adUnitId)) {
                owner.reportError(AdStrings.get("") +
                        (ironSourceError == null ? "" : ironSourceError.toString()));
            }
        }

        @Override
        public void onInterstitialAdOpened(String adId) {
            DebugLog.logDebug(AdStrings.get(""),
                    AdStrings.get("") + adId);
            if (owner != null && TextUtils.equals(adId, owner.adUnitId)) {
                owner.notifyAdDisplayed();
            }
        }

        @Override
        public void onInterstitialAdReady(String adId) {
            DebugLog.logDebug(AdStrings.get(""),
                    AdStrings.get("") + adId);
            if (owner != null && TextUtils.equals(adId, owner.adUnitId)) {
                owner.onAdReady();
            }
        }

        @Override
        public void onInterstitialAdShowFailed(String adId, IronSourceError ironSourceError) {
            DebugLog.logDebug(AdStrings.get(""),
                    AdStrings.get("") + adId + " " + ironSourceError.toString());
            if (owner != null && TextUtils.equals(adId, owner.adUnitId)) {
                // A show failure is also reported as a close, so the caller's flow ends the same
                // way as after a normal dismissal.
                owner.reportShowFailed(ironSourceError.getErrorMessage());
                owner.notifyAdClosed();//失败就当关闭
                owner.clearListener();
            }
        }

        public void setOwner(IronSourceInterstitialAd scsdkInterstitialSDKAd) {
            owner = scsdkInterstitialSDKAd;
        }
    }

    /**
     * Clears the owner of the shared listener whichever instance currently owns it, not only this
     * one.
     */
    public void clearListener() {
        if (listener == null) {
            return;
        }
        listener.setOwner(null);
    }

}
