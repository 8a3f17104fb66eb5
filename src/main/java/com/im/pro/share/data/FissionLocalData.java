/*
 * Holds three values, with plain getters and chained setters that each return this; unset fields
 * read as 0. It is Serializable so it can travel inside the Object[] extra that
 * com.zenrador.ga.dialog.ShareDialogBuilder.setFissionInfo puts into a DialogPage intent.
 */
package com.im.pro.share.data;

import java.io.Serializable;

/** The player's fission totals that the screens show. */
public class FissionLocalData implements Serializable {
    double rewardedBalance;
    double minimumWithdrawBalance;
    int rewardedCount;

    public double getRewardedBalance() {
        return rewardedBalance;
    }

    public FissionLocalData setRewardedBalance(double rewardedBalance) {
        this.rewardedBalance = rewardedBalance;
        return this;
    }

    public double getMinimumWithdrawBalance() {
        return minimumWithdrawBalance;
    }

    public FissionLocalData setMinimumWithdrawBalance(double minimumWithdrawBalance) {
        this.minimumWithdrawBalance = minimumWithdrawBalance;
        return this;
    }

    public int getRewardedCount() {
        return rewardedCount;
    }

    public FissionLocalData setRewardedCount(int rewardedCount) {
        this.rewardedCount = rewardedCount;
        return this;
    }
}
