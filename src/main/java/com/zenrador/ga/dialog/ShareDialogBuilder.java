/*
 * Each setter replaces the whole params array with the values of one screen. Setters don't
 * combine, so the last call wins. show starts the given DialogPage with the array as a
 * Serializable extra.
 */
package com.zenrador.ga.dialog;

import android.app.Activity;
import android.content.Intent;

import com.im.pro.share.data.CrossData;
import com.im.pro.share.data.FissionLocalData;
import com.im.pro.share.data.FissionReward;

/** Opens a DialogPage with the data it shows (its setParams gets them in this order). */
public class ShareDialogBuilder {
    private final Activity activity;
    /**
     * Stays empty when no setter runs, and DialogPage then passes [null] to setParams.
     */
    private Object[] params = new Object[0];

    public ShareDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public ShareDialogBuilder setFissionInfo(FissionLocalData localData, int type, double balance, double rewardedBalance) {
        // Primitives are boxed: setFissionInfo(data, 2, 5.0, 1.5) stores [data, Integer 2, Double
        // 5.0, Double 1.5], which setParams reads by index.
        params = new Object[]{localData, type, balance, rewardedBalance};
        return this;
    }

    public ShareDialogBuilder setCrossData(CrossData data) {
        params = new Object[]{data};
        return this;
    }

    public ShareDialogBuilder setAmounts(String withdrawAmount, String earnedAmount) {
        params = new Object[]{withdrawAmount, earnedAmount};
        return this;
    }

    public ShareDialogBuilder setReward(FissionReward reward) {
        params = new Object[]{reward};
        return this;
    }

    public void show(Class<? extends DialogPage> page) {
        // Without an activity, nothing is started and no error is raised.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, page).putExtra(DialogPage.EXTRA_PARAMS, params));
    }
}
