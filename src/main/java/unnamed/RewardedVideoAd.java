/*
 * Loads and shows rewarded video through IronSource's demand-only API for the unit in adUnitId.
 * Loading initializes the SDK once, asking RequestActivity for an Activity when it is not yet
 * initialized, then registers a shared listener and requests the unit. The listener forwards SDK
 * events only to its current owner, and only when the event id matches that owner's adUnitId. A
 * successful load wraps the ad in an AdTask and passes it to onAdReady. Ownership is taken on load
 * and on onShown, and dropped when the ad closes.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.im.widget.ui.RequestActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.sunflower.im.ad.AdStrings;

public class RewardedVideoAd extends AdActivityBase
{
    /**
     * Shared by every instance and set as the SDK listener on each load; its owner field decides
     * which instance receives events.
     */
    private static RewardedVideoListener listener = new RewardedVideoListener();
    boolean loaded = false;

    @Override
    protected void loadAd()
    {
        // sdkInitialized comes from AdActivityBase; while it is false, an Activity must be
        // obtained before the SDK can be initialized.
        if (sdkInitialized)
        {
            loadRewardedVideo();
        }
        else
        {
            RequestActivity.request(getContext(), new RequestActivity.Callback()
            {
                @Override
                public void onActivityReady(Activity activity)
                {
                    try {
                        // Checked again because this callback runs later, and the flag may have
                        // changed in the meantime.
                        if (!sdkInitialized) {
                            initialize(activity);
                            sdkInitialized = true;

                            log(AdStrings.get(""));
                        }

                        loadRewardedVideo();
                    } catch (Exception e) {
                        // Any failure during initialization or loading becomes a load failure.
                        reportError(AdStrings.get("") + e.getMessage());
                    }
                }

                @Override
                public void onFailed()
                {
                    // Without an activity, the load fails.
                    reportError(AdStrings.get(""));
                }
            });
        }
    }

    @Override
    protected void onCleanup()
    {

    }

    @Override
    protected void runWhenInitialized(Runnable runnable)
    {
        // Runs the runnable only when the AdRuntime token is non-empty; an empty or null token
        // reports a load failure instead.
        if (TextUtils.isEmpty(AdRuntime.getToken()))
        {
            reportError(AdStrings.get(""));
        }
        else
        {   // run only if logged in
            runnable.run();
        }
    }

    private static class RewardedVideoListener implements ISDemandOnlyRewardedVideoListener
    {
        /**
         * Null when no instance is bound; every callback then does nothing beyond logging.
         */
        RewardedVideoAd owner;

        @Override
        public void onRewardedVideoAdClicked(String id)
        {
            DebugLog.logDebug(AdStrings.get(""), AdStrings.get("") + id);

            // Events whose id does not match the owner's ad unit are ignored.
            if (owner != null && TextUtils.equals(id, owner.adUnitId))
            {
                try
                {
                    owner.notifyAdClicked();
                }
                catch (Exception e)
                {
                    DebugLog.logDebug(AdStrings.get(""),
                            AdStrings.get("") + e.getMessage());
                }
            }
        }

        @Override
        public void onRewardedVideoAdClosed(String id)
        {
            DebugLog.logDebug(AdStrings.get(""), AdStrings.get("") + id);

            if (owner != null && TextUtils.equals(id, owner.adUnitId))
            {
                try
                {
                    owner.notifyAdClosed();
                    // Detaching after the close unbinds the shared listener, so later events reach
                    // no instance until another load or onShown binds one.
                    owner.detachListener();
                }
                catch (Exception e)
                {
                    DebugLog.logDebug(AdStrings.get(""),
                            AdStrings.get("") + e.getMessage());
                }
            }
        }

        @Override
        public void onRewardedVideoAdLoadFailed(String id, IronSourceError error)
        {
            if (owner != null && TextUtils.equals(id, owner.adUnitId))
            {
                owner.reportError(AdStrings.get("") + error.getErrorMessage());
            }
        }

        @Override
        public void onRewardedVideoAdLoadSuccess(String id)
        {
            DebugLog.logDebug(AdStrings.get(""), AdStrings.get("") + id);
            if (owner != null && TextUtils.equals(id, owner.adUnitId))
            {
                // Only a successful load for the owner's unit produces an AdTask.
                owner.startAdTask();
            }
        }

        @Override
        public void onRewardedVideoAdOpened(String id)
        {
            DebugLog.logDebug(AdStrings.get(""), AdStrings.get("") + id);

            if (owner != null && TextUtils.equals(id, owner.adUnitId))
            {
                try
                {
                    owner.notifyAdDisplayed();
                }
                catch (Exception e)
                {
                    DebugLog.logDebug(AdStrings.get(""),
                            AdStrings.get("") + e.getMessage());
                }
            }
        }

        @Override
        public void onRewardedVideoAdRewarded(String id)
        {
            DebugLog.logDebug(AdStrings.get(""), AdStrings.get("") + id);

            if (owner != null && TextUtils.equals(id, owner.adUnitId))
            {
                try
                {
                    // The reward carries no data payload.
                    RewardData data = new RewardData().setData(null);
                    owner.onRewarded(data);
                }
                catch (Exception e)
                {
                    DebugLog.logDebug(AdStrings.get(""),
                            AdStrings.get("") + e.getMessage());
                }
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(String id, IronSourceError error)
        {
            DebugLog.logDebug(AdStrings.get(""),
                    AdStrings.get("") + id + " " + error.toString());

            if (owner != null && TextUtils.equals(id, owner.adUnitId))
            {
                owner.reportShowFailed(error.getErrorMessage());

                try
                {   // make sure onClosed is invoked
                    // The close handler is called directly so that the close path also runs when
                    // showing fails.
                    onRewardedVideoAdClosed(id);
                    owner.detachListener();
                }
                catch (Exception e)
                {
                    DebugLog.logDebug(AdStrings.get(""),
                            AdStrings.get("") + e.getMessage());
                }
            }
        }

        public RewardedVideoListener()
        {
        }

        public void setOwner(RewardedVideoAd owner)
        {
            this.owner = owner;
        }
    }

    /**
     * Event handlers
     */
    private void startAdTask()
    {
        // The task's show delegates to the demand-only ad, and its destroy tells that ad it closed
        // before the base cleanup runs.
        DemandOnlyRewardedAd demand = new DemandOnlyRewardedAd(RewardedVideoAd.this, adUnitId);
        AdTask<DemandOnlyRewardedAd> task = new AdTask<DemandOnlyRewardedAd>(demand) {
            @Override
            public void show() {
                ad.show();
            }

            @Override
            protected void destroy() {
                ad.onClosed();
                super.destroy();
            }
        };
        // Tags the task with the unit id and this ad's style before onAdReady passes it on.
        task.withConfig(adUnitId).setStyle(style);
        onAdReady(task);
    }

    private void reportError(String message)
    {
        reportLoadFailed(message);
    }

    /**
     * Sub-routines
     */
    @Override
    public void onShown()
    {
        if (listener == null)
            return;

        // Rebinds the shared listener to this instance just before showing, because a load by
        // another instance may have taken it.
        listener.setOwner(this);
    }

    public void detachListener()
    {
        if (listener == null)
            return;

        listener.setOwner(null);
    }

    private void loadRewardedVideo()
    {
        log(AdStrings.get(""));
        // The owner is set before the listener is registered and the load is issued, so the load
        // callbacks find it.
        listener.setOwner(this);
        IronSource.setISDemandOnlyRewardedVideoListener(listener);
        IronSource.shouldTrackNetworkState(getContext(), true);
        IronSource.loadISDemandOnlyRewardedVideo(adUnitId);
    }
}
