/*
 * Lazily created singleton that drives FissionShareManager through the GameController calls.
 * scheduleStartup staggers three checks on the host page's main-thread handler: the pending cross
 * promotion at 100 ms, the parent notice at 200 ms only when resuming, and the fission attempt at
 * 300 ms. Listeners added through addItem are kept without duplicates. onDestroy detaches the
 * manager's listeners and empties that list.
 */
package com.zenrador.fission;

import android.app.Activity;

import unnamed.AppLog;
import unnamed.FissionListener;
import unnamed.FissionManager;

public class GameViewImpl extends FissionShareManager implements GameController {
    private volatile static GameController instance;

    private GameViewImpl() {}

    private void runFissionCheck() {
        tryFissionWithCooldown();
    }

    /**
     * Double-checked locking on the class; the volatile field makes the finished instance visible
     * to other threads.
     */
    public static GameController getInstance() {
        if (instance == null) {
            synchronized (GameViewImpl.class) {
                if (instance == null) {
                    instance = new GameViewImpl();
                }
            }
        }
        return instance;
    }

    private void runPendingCross() {
        showPendingCross();
    }

    private void runParentNotify() {
        tryShowParentNotify();
    }

    public void initialize(Activity activity) {
        super.initialize(activity);
    }

    /**
     * @param enabled 是否启用
     */
    public void setEnabled(boolean enabled) {
        // Only a real change is stored and logged, so repeating the current value does nothing.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (AppLog.isLoggable()) {
                AppLog.logWarn(StringHelper.decrypt(""), StringHelper.decrypt("") + enabled);
            }
        }
    }

    public void scheduleStartup(boolean fromResume) {
        host.postWithDelay(() -> GameViewImpl.this.runPendingCross(), 100);
        if (fromResume){
            host.postWithDelay(() -> GameViewImpl.this.runParentNotify(), 200);
        }
        host.postWithDelay(() -> GameViewImpl.this.runFissionCheck(), 300);
    }

    public void addItem(FissionListener fissionListener) {
        // The switch-state notice goes out even when the listener was already registered.
        if (!viewListeners.contains(fissionListener)) {
            viewListeners.add(fissionListener);
        }
        notifySwitchStateChanged();
    }

    public void onDestroy() {
        // Any exception is swallowed, so if an earlier teardown step throws, the later ones are
        // skipped.
        try {
            super.onDestroy();
            FissionManager.getInstance().removeFissionListener(fissionListener);
            FissionManager.getInstance().unregisterListener(shareListener);
            viewListeners.clear();
        } catch (Exception ignored) {
        }
    }

    public void setStage(int type) {
        tryShareFission(type);
    }

    public void onRewardAvailable() {
        notifySwitchStateChanged();
    }
}
