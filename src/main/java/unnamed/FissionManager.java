/*
 * Singleton front end for the share-and-reward feature, using state held by BaseFissionManager:
 * callback, handler, reward data, cross-promotion store, share counter and report manager. It
 * shows the share dialog and turns its outcome into result codes. Codes below 100 go to
 * onServerReply, while 100 and above go to the share callback as failures. Type-4 rewards are
 * claimed locally, and others are stored and reported only when the network is available.
 * checkStatus loads config and pending cross-promotion data, and sends the daily report only when
 * nothing is pending.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.im.fission.FissionStrings;
import com.im.pro.share.adapter.ShareDialog;
import com.im.pro.share.adapter.ShareDialogBuilder;
import com.im.pro.share.data.ActivityLauncher;
import com.im.pro.share.data.CrossData;
import com.im.pro.share.data.FissionLocalData;
import com.im.pro.share.data.FissionReward;
import com.im.pro.share.data.RewardSummary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FissionManager extends BaseFissionManager {

    public static final String TAG = FissionStrings.get("");

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile FissionManager instance;

    public static FissionManager getInstance() {
        if (instance == null) {
            synchronized (FissionManager.class) {
                if (instance == null) {
                    instance = new FissionManager();
                }
            }
        }
        return instance;
    }

    private FissionManager() {
    }

    /**
     * Only schedules when a callback exists at call time; notifyComplete checks again when it
     * runs, since the callback may be unregistered during the delay.
     */
    private void notifyShareSuccessLater(int delayMillis) {
        if (listener != null) {
            handler.postDelayed(() -> {
                notifyComplete();
            }, delayMillis);
        } else {
            AppLog.logWarn(TAG, FissionStrings.get(""));
        }
    }

    public void notifyResult(int code, String response) {
        // Codes under 100 are posted to onServerReply through the handler; showShareDialog uses
        // 100, 101 and 102 for its own failures.
        if (code < 100) {
            handler.post(() -> onServerReply(code, response));
        } else if (listener != null) {
            listener.onShareFailed(code, response);
        } else {
            AppLog.logWarn(TAG, FissionStrings.get(""));
        }
    }

    private void notifyComplete() {
        if (listener != null) {
            listener.onShareSuccess();
        }
    }

    public FissionLocalData getLocalData() {
        // syncBalance runs after the minimum withdraw value is read and before either balance is
        // read.
        double minWithdrawBalance = FissionRewardParams.getInstance().getScaledInterval();
        syncBalance();
        double balance0 = rewardData.getRewardedBalance();
        double balance = crossDataStore.getCrossBalance();
        // The reported balance is the rewarded balance plus the cross-promotion balance, e.g. 1.5
        // + 0.5 gives 2.0.
        double balance2 = balance0 + balance;
        int rewardedCount = rewardData.getRewardedCount();

        return rewardData.getLocalData()
                .setMinimumWithdrawBalance(minWithdrawBalance)
                .setRewardedBalance(balance2)
                .setRewardedCount(rewardedCount);
    }

    public List<CrossData> getCrossDataList() {
        return crossDataStore.getCrossDataList();
    }

    public void handleReward(FissionReward reward) {
        if (reward == null) {
            return;
        }
        List<RewardSummary> remote = new ArrayList<>();
        List<RewardSummary> unrewarded = new ArrayList<>();

        int rewardType = 0;
        // fromReward may return null, which leaves both lists empty and makes the rest of the call
        // do nothing.
        RewardSummary summary = RewardSummary.fromReward(reward);
        if (summary != null) {
            AppLog.logDebug(TAG, FissionStrings.get("") + summary.toString());
            // Type 4 is claimed through the cross-promotion store; every other type takes the
            // remote path.
            if (summary.getRewardType() == 4) {
                unrewarded.add(summary);
            } else {
                remote.add(summary);
                if (AppLog.isLoggable()) {
                    // Log numbering continues from the reward's count: with rewardedCount 3 and
                    // two balances, the lines are numbered 4 and 5.
                    int rewardedCount = reward.rewardedCount;
                    List lis = summary.getRewardBalances();
                    for (int i = 0; i < lis.size(); i++) {
                        rewardedCount += 1;
                        AppLog.logWarn(TAG, FissionStrings.get("") + rewardedCount + FissionStrings.get("") + lis.get(i));
                    }
                }
            }
            // rewardType stays 0 when no summary was built; it is passed to the offline failure
            // notice.
            rewardType = summary.getRewardType();
        }
        if (unrewarded.size() > 0) {
            crossDataStore.claimInstallRewards(unrewarded);
        }
        if (remote.size() > 0) {
            boolean connected = ConnectivityUtils.isNetworkAvailable(context);
            // When offline, nothing is stored or reported and the failure is sent through
            // notifyRewardResult.
            if (!connected) {
                FissionManager.getInstance().notifyRewardResult(false, rewardType, FissionStrings.get(""));
                return;
            }

            // Rewards are stored locally before they are reported.
            rewardData.addRewards(remote);
            reportManager.reportRewards(context, remote);
        }
    }

    public void openCrossApp(final int id) {
        crossDataStore.openCrossApp(id);
    }

    public int getRemainingCount() {
        return shareCounter.getRemainingCount();
    }

    public String getShareUrl() {
        return rewardData.getShareUrl();
    }

    public void resetState() {
        crossDataStore.reset();
    }

    /**
     * A duplicate is not added again, but the current switch state is delivered on every call, for
     * new and repeated listeners alike.
     */
    public void addFissionListener(FissionRewardListener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.onFissionSwitchStateChange(switchState);
    }

    public void setListener(ShareCallback impl) {
        // null is ignored, so this cannot clear the callback; unregisterListener does that.
        if (impl != null) {
            this.listener = impl;
        }
    }

    public void countShare() {
        shareCounter.countShare();
    }

    public Context getContext() {
        return context;
    }

    public void removePending(int id) {
        crossDataStore.removePending(id);
    }

    public FissionReward getReward(int type) {
        try {
            // Returns the first reward of the matching type, or null when none matches or reading
            // the list throws.
            for (FissionReward reward : rewardData.getRewards()) {
                if (reward.rewardType == type) {
                    return reward;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }


    public void showShareDialog(int shareType, Activity activity, String forceText) {
        // A null activity fails with code 100 before anything else is checked.
        if (activity == null) {
            String msg = FissionStrings.get("");
            AppLog.logError(TAG, msg);
            this.notifyResult(100, msg);
            return;
        }
        String shareUrl = rewardData.getShareLink();
        // A missing share link fails with code 101 and also triggers a launch report.
        if (TextUtils.isEmpty(shareUrl)) {
            String msg = FissionStrings.get("");
            AppLog.logError(TAG, msg);
            this.notifyResult(101, msg);
            reportManager.reportLaunch(context);
            return;
        }
        // The message is the caller's text, a newline and the share link; a null forceText becomes
        // the text "null".
        String text = forceText + "\n" + shareUrl;

        ShareDialog dialog = new ShareDialog(
                activity,
                new ShareDialogBuilder(activity, FissionStrings.get(""))
                        .setText(text)
                        .setShareListener(new ShareDialogBuilder.ShareListener() {
                            @Override
                            public void onShare(String outBtn) {
                                // Each target button tap is tracked and then reported with code
                                // 102 and the button value.
                                FissionEventTracker.trackKey(outBtn);
                                FissionManager.this.notifyResult(102, outBtn);
                            }
                        })
                        .setTargets(Arrays.asList(new String[]{FissionStrings.get(""),
                                FissionStrings.get(""), FissionStrings.get(""),
                                FissionStrings.get("")}))
                        .build()
        );
        dialog.setShareType(shareType)
                .setDismissListener(new ShareDialog.DismissListener() {

                    @Override
                    public void onResult(boolean shared, ActivityLauncher launcher) {
                        AppLog.logWarn(FissionStrings.get(""), FissionStrings.get("") + shared);
                        // Dismissing without sharing reports code 102; a completed share reports
                        // success 200 ms later through notifyShareSuccessLater.
                        if (!shared) {
                            FissionManager.this.notifyResult(102, FissionStrings.get(""));
                            return;
                        }
                        FissionManager.this.notifyShareSuccessLater(200);
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).show();
    }


    public void unregisterListener(ShareCallback listener) {
        // Clears the callback only when the one passed is the one held, compared by identity.
        if (this.listener != null && listener != null && this.listener == listener) {
            this.listener = null;
        }
    }


    public void reportCustom(String text, LoadCallback callback) {
        reportManager.reportCustom(context, text, callback);
    }

    public void removeFissionListener(FissionRewardListener fissionListener) {
        if (listeners == null || fissionListener == null) {
            return;
        }
        if (listeners.contains(fissionListener)) {
            listeners.remove(fissionListener);
        }
    }

    public String getShareTitle() {

        return rewardData.getShareTitle();
    }

    public void checkStatus() {
        if (isFissionEnabled()) {
            loadConfig();
            crossDataStore.loadPending();
            // Pending cross data suppresses the daily report for this check.
            if (hasPendingData()) {
                return;
            }
            reportManager.reportDaily(context);
        }
    }


    public boolean consumePendingData() {
        // Takes the next pending entry from the store and shows it; returns false when none is
        // queued.
        CrossData pendingData = crossDataStore.pollPending();
        if (pendingData == null) {
            return false;
        }
        showCrossPromotion(pendingData);
        return true;
    }
}
