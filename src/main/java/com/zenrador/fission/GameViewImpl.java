package com.zenrador.fission;

import android.app.Activity;

import unnamed.AppLog;
import unnamed.FissionListener;
import unnamed.FissionManager;

public class GameViewImpl extends FissionShareManager implements GameController {
    private volatile static GameController instance;

    private GameViewImpl() {}

    private void runStage3() {
        tryFissionWithCooldown();
    }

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

    private void runStage1() {
        isWithdrawAllowed();
    }

    private void runStage2() {
        tryShowParentNotify();
    }

    public void initialize(Activity activity) {
        super.initialize(activity);
    }

    /**
     * @param enabled 是否启用
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (AppLog.isLoggable()) {
                AppLog.logWarn(StringHelper.decrypt(""), StringHelper.decrypt("") + enabled);
            }
        }
    }

    public void scheduleStartup(boolean fromResume) {
        host.postWithDelay(() -> GameViewImpl.this.runStage1(), 100);
        if (fromResume){
            host.postWithDelay(() -> GameViewImpl.this.runStage2(), 200);
        }
        host.postWithDelay(() -> GameViewImpl.this.runStage3(), 300);
    }

    public void addItem(FissionListener fissionListener) {
        if (!viewListeners.contains(fissionListener)) {
            viewListeners.add(fissionListener);
        }
        notifySwitchStateChanged();
    }

    public void onDestroy() {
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
