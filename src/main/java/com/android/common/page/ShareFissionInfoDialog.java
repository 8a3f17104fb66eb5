/*
 * setParams must run before onCreatePage: it fills the data, share type and balance the page
 * reads, and a page opened without data closes at once. Both amounts pass through CurrencyHelper's
 * rate and symbol before BasePage formats them.
 */
package com.android.common.page;

import android.os.Bundle;
import android.widget.TextView;

import com.im.pro.share.data.FissionLocalData;
import com.zenrador.fission.BasePage;
import com.zenrador.fission.GameViewImpl;
import com.zenrador.fission.R;
import com.zenrador.ga.dialog.DialogPage;

/** The player's fission balance and the amount a withdrawal needs, with a button that shares. */
public class ShareFissionInfoDialog extends DialogPage {
    FissionLocalData localData;
    int shareType;
    double rewardedBalance;

    @Override
    public void onCreatePage(Bundle savedInstanceState) {
        if (localData == null) {
            finish();
            return;
        }
        setContentView(R.layout.share_fis_page_info);
        ((TextView) findViewById(R.id.share_reward_val)).setText(getString(R.string.share_fis_dollar_str,
                CurrencyHelper.getSymbol(), BasePage.formatAmount(CurrencyHelper.convert(rewardedBalance))));
        ((TextView) findViewById(R.id.share_reward_tip_val)).setText(getString(R.string.share_fis_tip_withdraw,
                CurrencyHelper.getSymbol(), BasePage.formatAmount(CurrencyHelper.convert(localData.getMinimumWithdrawBalance()))));
        bindClick(R.id.share_close, view -> finish());
        // OK starts a share of the type passed in and leaves the page open.
        bindClick(R.id.share_btn_ok, view -> GameViewImpl.getInstance().startShare(shareType));
    }

    @Override
    public void setParams(Object[] objects) {
        // Reads indexes 0, 1 and 3, so fewer than four items leave every field unset and
        // onCreatePage then finishes the page; items of other types throw ClassCastException.
        if (objects.length > 3) {
            localData = (FissionLocalData) objects[0];
            shareType = (Integer) objects[1];
            rewardedBalance = (Double) objects[3];
        }
    }
}
