/*
 * Keeps a wallet balance and day-based check times in a KeyValueStore taken from InstanceCache for
 * the given context, and reads withdrawal limits and rewards from the FissionManager singleton.
 * The preference keys are decoded once, when the class loads.
 */
package com.zenrador.fission;

import android.content.Context;

import com.im.pro.share.data.FissionLocalData;

import unnamed.FissionRewardParams;
import unnamed.AppLog;
import unnamed.DateUtils;
import unnamed.FissionManager;
import unnamed.InstanceCache;
import unnamed.KeyValueStore;

public class WalletHelper {
    static {
        StringHelper.decrypt("");
    }

    private static final String KEY_DAILY_CHECK = StringHelper.decrypt("");
    private static final String KEY_LAST_CHECK = StringHelper.decrypt("");
    private static final String KEY_BALANCE = StringHelper.decrypt("");
    private Context context;
    KeyValueStore prefs;


    public WalletHelper(Context context) {
        this.context = context;
        prefs = InstanceCache.getInstance(context, StringHelper.decrypt(""));
    }

    /**
     * Stored as a float and widened to double; returns 0 before any setBalance.
     */
    public double getBalance() {

        return prefs.getFloat(KEY_BALANCE, 0);
    }


    /**
     * When the stored check time fails DateUtils.isTodayMillis, stamps the current time and
     * returns true; otherwise, or with no store, returns false.
     */
    public boolean checkDailyReward() {
        if (prefs != null) {
            long lastCheck = prefs.getLong(KEY_LAST_CHECK, 0);
            if (!DateUtils.isTodayMillis(lastCheck)) {
                prefs.putLong(KEY_LAST_CHECK, System.currentTimeMillis());
                return true;
            }
        }
        return false;
    }

    /**
     * Uses a different key from checkDailyReward, and the result does not depend on the timestamp:
     * it is 1 when FissionManager returns a reward for argument 5, else 0.
     */
    public int claimDaily() {
        AppLog.logDebug(FissionManager.TAG, StringHelper.decrypt(""));
        long lastCheck = prefs.getLong(KEY_DAILY_CHECK, 0);
        if (!DateUtils.isTodayMillis(lastCheck)) {
            prefs.putLong(KEY_DAILY_CHECK, System.currentTimeMillis());
        }
        int result = FissionManager.getInstance().getReward(5) != null ? 1 : 0;
        AppLog.logDebug(FissionManager.TAG, StringHelper.decrypt("") + result);
        return result;
    }

    public double getMinWithdrawBalance() {
        FissionLocalData localData = FissionManager.getInstance().getLocalData();
        // Falls back to 150 when getLocalData returns null.
        return localData != null ? localData.getMinimumWithdrawBalance() : 150;
    }

    public void setBalance(float balance) {
        // Float storage keeps about seven significant digits, so large or finely divided balances
        // are rounded.
        prefs.putFloat(KEY_BALANCE, balance);
    }

    @Deprecated
    public double getLegacyBalance() {
        return FissionRewardParams.getInstance().estimateValue();
    }
}
