package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.im.widget.ui.RequestActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.sunflower.im.ad.AdStrings;

public class IronSourceInterstitialAd extends AdActivityBase {

    private static InterstitialListener listener = new InterstitialListener();
    boolean loaded = false;


    @Override
    protected void requestAndLoad() {

        if (adInitialized) {
            loadAd();
            return;
        }

        RequestActivity.request(getActivity(), new RequestActivity.Callback() {

            @Override
            public void onActivityReady(Activity homeActivity) {

                if (!adInitialized) {
                    loadAdWithActivity(homeActivity);
                    adInitialized = true;
                    logStatus(AdStrings.get(""));
                }
                loadAd();
            }

            @Override
            public void onFailed() {
                reportError(AdStrings.get(""));
            }
        });
    }

    private void loadAd() {
        logStatus(AdStrings.get(""));
        listener.setOwner(this);

        IronSource.setISDemandOnlyInterstitialListener(listener);
        IronSource.shouldTrackNetworkState(getActivity(), true);

        IronSource.loadISDemandOnlyInterstitial(adUnitId);
    }

    @Override
    public void onAttach() {
        if (listener == null) {
            return;
        }
        listener.setOwner(this);

    }

    @Override
    protected void onHide() {
    }

    private void onAdReady() {

        LoadAdTask loadAdTask = new LoadAdTask(this, adUnitId);
        AdTask<LoadAdTask> task = new AdTaskImpl(loadAdTask);
        task.setAdUnitId(adUnitId)
                .setTimeout(loadTimeout);

        startTask(task);
    }

    private void reportError(String errorMessage) {
        showError(errorMessage);
    }

    @Override
    protected void runWhenAllowed(final Runnable runnable) {

        if (TextUtils.isEmpty(SpUtils.getToken())) {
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
            if (owner != null && TextUtils.equals(adId, owner.adUnitId)) {
                owner.onClick();
            }
        }

        @Override
        public void onInterstitialAdClosed(String adId) {
            DebugLog.logDebug(AdStrings.get(""),
                    AdStrings.get("") + adId);
            if (owner != null && TextUtils.equals(adId, owner.adUnitId)) {
                owner.onClose();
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
                owner.onOpen();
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
                owner.onShowFailed(ironSourceError.getErrorMessage());
                owner.onClose();//失败就当关闭
                owner.clearListener();
            }
        }

        public void setOwner(IronSourceInterstitialAd scsdkInterstitialSDKAd) {
            owner = scsdkInterstitialSDKAd;
        }
    }

    public void clearListener() {
        if (listener == null) {
            return;
        }
        listener.setOwner(null);
    }

}
