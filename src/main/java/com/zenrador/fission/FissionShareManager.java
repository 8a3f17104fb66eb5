/*
 * Runs the share-for-reward ("fission") and cross-promotion features for one host activity. Most
 * actions first check the host page's activity, the remote feature switches together with the
 * local enabled flag, and whether a dialog or blocking page is already up, then hand the work to
 * the FissionManager singleton. Results come back through the listeners registered in initialize.
 * These post onto the host page, pick a reward dialog, notify the static ResultCallback list and
 * drive view animations through viewListeners. initialize must run before any other call because
 * it creates the wallet helper, host page and listeners, and onDestroy tears down the page handler
 * and lifecycle tracker.
 */
package com.zenrador.fission;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.common.page.FreeRewardDialog;
import com.android.common.page.ShareActivateRewardDialog;
import com.android.common.page.ShareCrossInfoDialog;
import com.android.common.page.ShareCrossRewardDialog;
import com.android.common.page.ShareFissionInfoDialog;
import com.android.common.page.ShareFissionRewardDialog;
import com.android.common.page.ShareSuccessDialog;
import com.android.common.widget.NotifyParentView;
import com.zenrador.ga.dialog.ShareDialogBuilder;
import com.im.pro.share.data.CrossData;
import com.im.pro.share.data.FissionLocalData;
import com.im.pro.share.data.FissionReward;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLifecycleTracker;
import unnamed.FissionRewardParams;
import unnamed.AppLog;
import unnamed.CrossDataHelper;
import unnamed.DataStore;
import unnamed.FissionListener;
import unnamed.FissionManager;
import unnamed.FissionRewardListener;
import unnamed.ConnectivityUtils;
import unnamed.ShareCallback;

public class FissionShareManager implements PageHost {
    /**
     * Static, so it is shared by every instance. addCallback keeps entries unique by equals, and
     * onRewardConfirmed loops over a copy so a callback can remove itself while being notified.
     */
    public static List<ResultCallback> listeners = new ArrayList<>();
    protected static final String TAG = StringHelper.decrypt("");
    protected FissionRewardListener fissionListener;
    protected ShareCallback shareListener;
    protected List<FissionListener> viewListeners = new ArrayList();
    protected ActivityLifecycleTracker lifecycleTracker;
    /**
     * Wall-clock milliseconds of the last call that tryFissionWithCooldown accepted. 0 means none
     * yet, so the first call is never throttled.
     */
    protected long lastActivateTime;
    /**
     * Local switch ANDed with the remote switches in canShowFission and canShowCross. No method
     * here assigns it, so with its default of false both gates refuse until it is set.
     */
    protected boolean enabled;
    /**
     * Minimum gap between accepted tryFissionWithCooldown calls: 20 s normally, and initialize
     * lowers it to 2 s when logging is on.
     */
    protected long minIntervalMs = 20000;
    /**
     * Unrewarded amount of the reward whose dialog onFissionRewardsAvailable last chose. A
     * successful onRewardConfirmed reads it for the animation and then zeroes it.
     */
    protected double pendingBalance = 0.0d;
    protected WalletHelper rewardHelper;

    /**
     * Accessible only to subclasses and same-package code, and initialize must follow before any
     * other method is used.
     */
    protected FissionShareManager() {

    }

    /**
     * The wallet helper and host page are created before initListeners because the registered
     * callbacks post through host. The lifecycle tracker gets the application context rather than
     * the activity.
     */
    public void initialize(Activity activity) {
        this.rewardHelper = new WalletHelper(activity.getApplicationContext());
        this.host = new BasePage(activity);


        // When logging is on, the cooldown shrinks to 2 s so repeated triggers can be exercised
        // quickly.
        if (AppLog.isLoggable()) {
            this.minIntervalMs = 2000;
        }
        lifecycleTracker = new ActivityLifecycleTracker(activity.getApplicationContext());
        lifecycleTracker.register();
        initListeners();
    }

    @Override
    public void onShow() {
        // claimDaily returns 0 when nothing was claimed; any other value is passed on as the icon
        // id to animate.
        int claim = rewardHelper.claimDaily();
        if (claim != 0) {
            playIconAnimation(claim);
        }
    }

    @Override
    public BasePage getPage() {
        return this.host;
    }

    @Override
    public void addCallback(ResultCallback callback) {

        // A null callback is ignored. The list is rebuilt if it is null, because it is a public
        // static field that any code can reassign.
        if (callback == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        // Adding a callback that equals an existing entry is a no-op. Any exception during the
        // scan or add is swallowed, leaving the list as it stood.
        try {
            Iterator<ResultCallback> it = listeners.iterator();
            while (it.hasNext()) {
                ResultCallback listener = it.next();
                if (listener != null && listener.equals(callback)) {
                    return;
                }
            }
            listeners.add(callback);
        } catch (Exception ignore) {

        }

    }

    @Override
    public void removeCallback(ResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        try {
            // Removes every entry equal to the callback, not just the first, through the iterator
            // so the list is not changed under a for-each.
            Iterator<ResultCallback> it = listeners.iterator();
            while (it.hasNext()) {
                ResultCallback listener = it.next();
                if (listener != null && listener.equals(callback)) {
                    it.remove();
                }
            }
        } catch (Exception ignore) {

        }

    }

    /**
     * Clears queued messages on the page handler first so posted lambdas do not run against a
     * torn-down page. The tracker and activity are released in a separate try so a failure in the
     * first block does not skip them.
     */
    public void onDestroy() {
        try {
            if (this.host.handler != null) {
                this.host.handler.removeCallbacksAndMessages(null);
                this.host.handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            lifecycleTracker.unregister();
            lifecycleTracker = null;
            host.activity = null;
        } catch (Exception ignore) {

        }

    }

    /**
     * Checks run in order: live activity, fission allowed, no dialog showing, no blocking page,
     * then a non-zero remaining count. Returns true only when the NotifyParentView is built, and
     * the user's choice is routed to onParentChoice.
     */
    public boolean tryShowParentNotify() {
        String msg = StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return false;
        }
        if (!canShowFission()) {
            if (!AppLog.isLoggable()) {
                return false;
            }
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            return false;
        } else if (this.host.isDialogShowing()) {
            if (!AppLog.isLoggable()) {
                return false;
            }
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            return false;
        } else if (PageManager.getInstance().isBlocking()) {
            if (!AppLog.isLoggable()) {
                return false;
            }
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            return false;
        } else {
            // A remaining count of 0 means there is nothing to prompt for, so it falls through to
            // false.
            int remaining = FissionManager.getInstance().getRemainingCount();
            if (remaining != 0) {
                new NotifyParentView(this.host.activity).setCount(remaining).setListener(new NotifyParentView.OnChoiceListener() {
                    @Override
                    public void onShow(int flag) {
                    }

                    @Override
                    public void onDismiss(int action) {

                    }

                    @Override
                    public void onChoice(int notifyFlag) {
                        onParentChoice(notifyFlag);
                    }
                });
                return true;
            }
            if (!AppLog.isLoggable()) {
                return false;
            }
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            return false;
        }
    }


    /**
     * Drops the pending cross-promotion entry for this id only while cross-promotion is allowed;
     * otherwise it only logs.
     */
    @Override
    public void finishCrossPromotion(int id) {
        String msg = StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return;
        }
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt("") + id);
        }
        if (canShowCross()) {
            FissionManager.getInstance().removePending(id);
            if (AppLog.isLoggable()) {
                AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            }
        } else if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
        }
    }

    /**
     * With no network, a toast is shown and nothing else happens. Otherwise a 1.5 s progress
     * dialog opens and the share dialog is launched over the top activity.
     */
    @Override
    public void startShare(int type) {
        String msg = StringHelper.decrypt("") + type + " ";
        double shareAmount;
        Double amount;
        String title;
        if (!this.host.checkActivity()) {
            return;
        }
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg);
        }
        if (!ConnectivityUtils.isConnected(this.host.activity)) {
            this.showToast(this.host.activity.getResources().getString(R.string.ji_network_tip));
            return;
        }

        amount = FissionRewardParams.getInstance().getScaledInterval();
        // The advertised share amount is 95% of the interval amount, for example 100 gives 5 + 90
        // = 95. The title shows both 95 and 100.
        shareAmount = amount * 0.05 + amount * 0.9;
        title = this.host.activity.getString(R.string.share_fis_share_title,
                this.formatter.formatNumber(shareAmount), this.formatter.formatNumber(amount));
        PageManager.getInstance().showDialog(this.host.activity, 1500L);
        // topActivity picks the activity the share dialog is attached to, which may not be the
        // host activity.
        FissionManager.getInstance().showShareDialog(type, PageManager.getInstance().topActivity(this.host.activity), title);
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
        }
    }

    /**
     * Shows a 2 s progress dialog before asking FissionManager to open the cross-promoted app, and
     * only while cross-promotion is allowed.
     */
    @Override
    public void openCrossApp(int id) {
        String msg = StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return;
        }
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt("") + id);
        }
        if (canShowCross()) {
            PageManager.getInstance().showDialog(this.host.activity, 2000L);
            FissionManager.getInstance().openCrossApp(id);
            if (AppLog.isLoggable()) {
                AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            }
        } else if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
        }
    }

    /**
     * Returns true as soon as the reward is handed to FissionManager, not when it is granted. The
     * outcome arrives later through onConfirmRewardStateChange, which ends in onRewardConfirmed
     * dismissing the optional 5 s progress dialog.
     */
    @Override
    public boolean claimReward(FissionReward reward, boolean showProgress) {
        String msg = StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return false;
        }
        if (reward == null) {
            return false;
        }
        if (!ConnectivityUtils.isConnected(this.host.activity)) {
            this.showToast(this.host.activity.getResources().getString(R.string.ji_network_tip));
            return false;
        }
        if (showProgress) {
            PageManager.getInstance().showDialog(this.host.activity, 5000L);
        }
        FissionManager.getInstance().handleReward(reward);
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt("") + reward.toString());
        }
        return true;
    }

    /**
     * Synchronized, so two threads cannot run the activity check and the manager reset at the same
     * time on this instance.
     */
    @Override
    public synchronized void clearState() {
        String msg = StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return;
        }
        FissionManager.getInstance().resetState();
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
        }
    }

    /**
     * Does nothing unless checkDailyReward is true. The success dialog is posted 100 ms later
     * rather than shown inline.
     */
    @Override
    public void refresh() {
        if (!this.rewardHelper.checkDailyReward()) {
            return;
        }
        this.host.postWithDelay(() -> showSuccessDialog(), 100);
    }

    /**
     * Returns null when the activity check fails, an empty list when cross-promotion is not
     * allowed, and otherwise the manager's list, so callers must handle null and empty separately.
     */
    @Override
    public List<CrossData> getCrossDataList() {
        String crossTag = StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return null;
        }
        List<CrossData> dataList = new ArrayList();
        if (canShowCross()) {
            dataList = FissionManager.getInstance().getCrossDataList();
        }
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, crossTag + StringHelper.decrypt(""));
        }
        return dataList;
    }

    @Override
    public WalletHelper getWallet() {
        return rewardHelper;
    }

    /**
     * A null data is ignored. showOnce is keyed by the dialog class, so only one cross-info dialog
     * is shown at a time.
     */
    public void showCrossPromotion(CrossData data) {
        String msg = StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return;
        }
        if (data == null) {
            return;
        }
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt("") + data.getId());
        }
        if (canShowCross()) {
            this.host.showOnce(ShareCrossInfoDialog.class, () -> showCrossDialog(data, msg));
        } else if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
        }
    }

    /**
     * Every callback that touches the UI is posted through host so it runs on the page's thread.
     * onFissionRewardAvailable also calls GameViewImpl directly on the caller's thread.
     */
    private void initListeners() {
        fissionListener = new FissionRewardListener() {
            @Override
            public void onConfirmRewardStateChange(boolean result, int code, String msg) {
                host.post(() -> onRewardConfirmed(result, code, msg));
            }

            @Override
            public void onFissionRewardAvailable(Map<Integer, FissionReward> rewards) {
                host.post(() -> onFissionRewardsAvailable(rewards));
                GameViewImpl.getInstance().onRewardAvailable();
            }

            @Override
            public void onFissionRewardBalanceChange() {
                CrossDataHelper.handleDismiss(this);
            }

            @Override
            public void onFissionSwitchStateChange(boolean visible) {
                // Switch changes are re-read from FissionManager inside notifySwitchStateChanged,
                // not taken from the visible argument.
                notifySwitchStateChanged();
            }

            @Override
            public void onShowCrossPromotion(CrossData data) {
                host.post(() -> showCrossPromotion(data));
            }
        };

        shareListener = new ShareCallback() {

            @Override
            public void onShareSuccess() {
                // A successful share is only counted here. The reward itself comes later through
                // the fission listener's reward callbacks.
                FissionManager.getInstance().countShare();
            }

            @Override
            public void onShareFailed(final int code, String msg) {
                // A failed share only shows a toast on the page's thread; the code and message are
                // not used.
                host.post(() -> showShareFailedToast());
            }
        };
        FissionManager.getInstance().addFissionListener(fissionListener);
        FissionManager.getInstance().setListener(shareListener);


    }


    protected BasePage host;
    /**
     * Singleton used to format the share title's numbers and to scale wallet amounts for the
     * success dialog.
     */
    protected DataStore formatter = DataStore.getInstance();

    /**
     * Without local data it only logs. Otherwise the wallet balance is overwritten with the
     * rewarded balance, and both values go to the dialog. For example, a wallet of 3.0 and a
     * rewarded 5.5 sets the wallet to 5.5f, and the dialog gets 3.0 and 5.5.
     */
    private void showFissionDialog(String tag, int flag) {
        FissionLocalData localData = FissionManager.getInstance().getLocalData();
        if (localData == null) {
            if (AppLog.isLoggable()) {
                AppLog.logInfo(TAG, tag + StringHelper.decrypt(""));
            }
            return;
        }
        double balance = rewardHelper.getBalance();
        double rewardedBalance = localData.getRewardedBalance();
        AppLog.logError(TAG, StringHelper.decrypt("") + rewardedBalance);

        rewardHelper.setBalance((float) rewardedBalance);

        new ShareDialogBuilder(this.host.activity).setFissionInfo(localData, flag, balance, rewardedBalance).show(ShareFissionInfoDialog.class);
        if (!AppLog.isLoggable()) {
            return;
        }
        AppLog.logInfo(TAG, tag + StringHelper.decrypt(""));
    }

    /**
     * Code 5 returns before the callbacks run and before the progress dialog is dismissed. For
     * other codes, each callback is notified in its own try so one that throws does not stop the
     * rest.
     */
    public void onRewardConfirmed(boolean result, int code, String msg) {
        StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return;
        }
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, StringHelper.decrypt("") + code + StringHelper.decrypt("") + result + StringHelper.decrypt("") + msg);
        }
        if (code == 5) {
            AppLog.logDebug(TAG, StringHelper.decrypt(""));
            return;
        }
        for (ResultCallback cb : new ArrayList<>(listeners)) {
            try {
                if (cb != null) {
                    cb.onResult(result, code, msg);
                }
            } catch (Exception ignore) {

            }
        }

        PageManager.getInstance().dismissDialog();
        // On success the pending amount is handed to the animation and cleared, so a second
        // confirmation animates 0.
        if (result) {
            double balance = pendingBalance;
            pendingBalance = 0.0d;
            notifyRewardAnimation(code, balance);
        }
    }


    /**
     * A map that arrives while any dialog is showing is dropped entirely. pendingBalance is reset
     * first, so the daily reward (key 5) leaves it at 0.
     */
    public void onFissionRewardsAvailable(Map<Integer, FissionReward> rewards) {
        String msg = StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return;
        }
        if (rewards == null) {
            return;
        }

        if (this.host.isDialogShowing()) {
            if (!AppLog.isLoggable()) {
                return;
            }
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            return;
        }
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt("") + rewards.size());
        }
        pendingBalance = 0.0d;
        boolean canFission = canShowFission();
        boolean canCross = canShowCross();
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt("") + canFission + StringHelper.decrypt("") + canCross);
        }
        // When fission is allowed, the first key present among 2, 3 and 5 wins and returns. Cross
        // key 4 is used only when none of these applies. For example, keys {3, 4} with both
        // features on show the fission dialog and skip the cross reward this round.
        if (canFission) {
            FissionReward activateReward = rewards.get(2);
            if (activateReward != null) {
                pendingBalance = activateReward.getUnrewardBalance();
                this.host.showOnce(ShareActivateRewardDialog.class, () -> showActivateRewardDialog(activateReward, msg));
                return;
            }
            FissionReward fissionReward = rewards.get(3);
            if (fissionReward != null) {
                pendingBalance = fissionReward.getUnrewardBalance();
                this.host.showOnce(ShareFissionRewardDialog.class, () -> showFissionRewardDialog(fissionReward, msg));
                return;
            }
            FissionReward dailyReward = rewards.get(5);
            if (dailyReward != null) {
                this.host.showOnce(FreeRewardDialog.class, () -> new ShareDialogBuilder(this.host.activity).setReward(dailyReward).show(FreeRewardDialog.class));
                return;
            }
        }
        FissionReward crossReward = rewards.get(4);
        if (canCross && crossReward != null) {
            pendingBalance = crossReward.getUnrewardBalance();
            this.host.showOnce(ShareCrossRewardDialog.class, () -> new ShareDialogBuilder(this.host.activity).setReward(crossReward).show(ShareCrossRewardDialog.class));
        }
    }


    /**
     * Pushes the current fission and cross switches and the minimum withdraw balance to each view
     * listener. Local data is read again for every listener.
     */
    public void notifySwitchStateChanged() {
        for (FissionListener listener : this.viewListeners) {
            listener.onFissionSwitchStateChange(FissionManager.getInstance().isFissionEnabled(),
                    FissionManager.getInstance().isCrossEnabled(),
                    FissionManager.getInstance().getLocalData().getMinimumWithdrawBalance());
        }
    }

    public void playIconAnimation(int iconId) {
        for (FissionListener listener : this.viewListeners) {
            listener.showIconAnimation(iconId);
        }
    }

    /**
     * Each view listener gets the same code and amount. Called from onRewardConfirmed with the
     * pendingBalance snapshot.
     */
    public void notifyRewardAnimation(int code, double amount) {
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, StringHelper.decrypt("") + amount);
        }
        for (FissionListener listener : this.viewListeners) {
            listener.showFissionRewardAnimation(code, amount);
        }
    }

    /**
     * Choice 1 becomes share type 3 and any other value becomes 4, passed to tryShareFission.
     */
    public void onParentChoice(int choice) {
        String msg = StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return;
        }
        tryShareFission(choice == 1 ? 3 : 4);
        if (AppLog.isLoggable()) {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
        }
    }

    /**
     * Applies the same gates as tryShowParentNotify, then a cooldown. The timestamp is updated
     * only when the call is accepted, and then FissionManager.checkStatus runs.
     */
    public boolean tryFissionWithCooldown() {
        String msg = StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return false;
        }
        if (!canShowFission()) {
            if (!AppLog.isLoggable()) {
                return false;
            }
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            return false;
        } else if (this.host.isDialogShowing()) {
            if (!AppLog.isLoggable()) {
                return false;
            }
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            return false;
        } else if (PageManager.getInstance().isBlocking()) {
            if (!AppLog.isLoggable()) {
                return false;
            }
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            return false;
        } else {
            if (lastActivateTime != 0L) {
                long elapsed = System.currentTimeMillis() - lastActivateTime;
                // Math.abs also blocks when the clock has moved backwards within the window. With
                // the 20 s minimum, 15000 ms since the last call gives false, exactly 20000 still
                // gives false, and 20001 is accepted.
                if (Math.abs(elapsed) <= minIntervalMs) {
                    if (AppLog.isLoggable()) {
                        AppLog.logInfo(TAG, msg + StringHelper.decrypt("") + minIntervalMs / 1000.0d
                                + StringHelper.decrypt("") + elapsed / 1000.0d + StringHelper.decrypt(""));
                    }
                    return false;
                }
            }
            lastActivateTime = System.currentTimeMillis();
            FissionManager.getInstance().checkStatus();
            if (!AppLog.isLoggable()) {
                return true;
            }
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            return true;
        }
    }

    /**
     * Skips the blocking-page check used by the other gates. The result is whatever showOnce
     * returns for the fission info dialog.
     */
    public boolean tryShareFission(int type) {
        String msg = StringHelper.decrypt("") + type + StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return false;
        }
        if (!canShowFission()) {
            if (!AppLog.isLoggable()) {
                return false;
            }
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            return false;
        } else if (!this.host.isDialogShowing()) {
            return this.host.showOnce(ShareFissionInfoDialog.class, () -> showFissionDialog(msg, type));
        } else {
            if (!AppLog.isLoggable()) {
                return false;
            }
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            return false;
        }
    }

    /**
     * Allowed only with cross-promotion on, no dialog showing and no blocking page. The return
     * value is whether FissionManager consumed pending data.
     */
    public boolean showPendingCross() {
        String msg = StringHelper.decrypt("");
        if (!this.host.checkActivity()) {
            return false;
        }
        if (canShowCross()) {
            if (!this.host.isDialogShowing()) {
                if (PageManager.getInstance().isBlocking()) {
                    if (!AppLog.isLoggable()) {
                        return false;
                    }
                    AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
                    return false;
                }
                boolean consumePendingData = FissionManager.getInstance().consumePendingData();
                if (AppLog.isLoggable()) {
                    AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
                }
                return consumePendingData;
            } else if (!AppLog.isLoggable()) {
                return false;
            } else {
                AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
                return false;
            }
        } else if (!AppLog.isLoggable()) {
            return false;
        } else {
            AppLog.logInfo(TAG, msg + StringHelper.decrypt(""));
            return false;
        }
    }

    /**
     * Both the local enabled flag and the remote switch must be true; the reason is logged only on
     * refusal.
     */
    public boolean canShowFission() {
        String m = StringHelper.decrypt("");
        boolean fission = FissionManager.getInstance().isFissionEnabled();
        boolean canShow = fission && enabled;
        if (!canShow && AppLog.isLoggable()) {
            AppLog.logInfo(TAG, m + StringHelper.decrypt("") + enabled + StringHelper.decrypt("") + fission);
        }
        return canShow;
    }

    /**
     * Mirrors canShowFission with the cross-promotion switch in place of the fission switch.
     */
    public boolean canShowCross() {
        String m = StringHelper.decrypt("");
        boolean cross = FissionManager.getInstance().isCrossEnabled();
        boolean canShow = cross && enabled;
        if (!canShow && AppLog.isLoggable()) {
            AppLog.logInfo(TAG, m + StringHelper.decrypt("") + enabled + StringHelper.decrypt("") + cross);
        }
        return canShow;
    }


    /**
     * Runs inside showOnce, so the host page has already ensured no other cross-info dialog is up.
     */
    private void showCrossDialog(CrossData data, String tag) {
        new ShareDialogBuilder(this.host.activity).setCrossData(data).show(ShareCrossInfoDialog.class);
        if (!AppLog.isLoggable()) {
            return;
        }
        AppLog.logInfo(TAG, tag + StringHelper.decrypt(""));
    }

    /**
     * Goes through showOnce so repeated refresh calls do not stack success dialogs.
     */
    private void showSuccessDialog() {
        this.host.showOnce(ShareSuccessDialog.class, () -> showSuccessDialogContent());
    }
    /**
     * Both wallet amounts are scaled by the shared DataStore before BasePage formats them for
     * display.
     */
    private void showSuccessDialogContent() {
        new ShareDialogBuilder(this.host.activity)
                .
                setAmounts(
                        BasePage.formatAmount(formatter.scale(rewardHelper.getMinWithdrawBalance())),
                        BasePage.formatAmount(formatter.scale(rewardHelper.getLegacyBalance()))
                ).
                show(ShareSuccessDialog.class);
    }

    private void showActivateRewardDialog(FissionReward reward, String tag) {
        new ShareDialogBuilder(this.host.activity).setReward(reward).show(ShareActivateRewardDialog.class);
        if (!AppLog.isLoggable()) {
            return;
        }
        AppLog.logInfo(TAG, tag + StringHelper.decrypt(""));
    }

    private void showFissionRewardDialog(FissionReward reward, String tag) {
        new ShareDialogBuilder(this.host.activity).setReward(reward).show(ShareFissionRewardDialog.class);
        if (!AppLog.isLoggable()) {
            return;
        }
        AppLog.logInfo(TAG, tag + StringHelper.decrypt(""));
    }
    /**
     * Shows nothing when the activity check fails or the message is null or empty.
     */
    private void showToast(String msg) {
        if (!this.host.checkActivity()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this.host.activity, msg, Toast.LENGTH_SHORT).show();
    }
    private void showShareFailedToast() {
        showToast(this.host.activity.getString(R.string.share_fis_share_failed));
    }

}
