/*
 * Shows two amounts that arrive as ready-made strings, so only the currency symbol is added and no
 * conversion is applied; setParams must supply them before onCreatePage.
 */
package com.android.common.page;

import android.os.Bundle;
import android.widget.TextView;

import com.zenrador.fission.R;
import com.zenrador.ga.dialog.DialogPage;

/** The daily screen: the amount to reach for a withdrawal and the amount already earned. */
public class ShareSuccessDialog extends DialogPage {
    String withdrawAmount;
    String earnedAmount;

    @Override
    public void onCreatePage(Bundle savedInstanceState) {
        // Without a withdrawal amount, as after fewer than two params, the page closes before any
        // layout is set.
        if (withdrawAmount == null) {
            finish();
            return;
        }
        setContentView(R.layout.share_fis_page_success);
        ((TextView) findViewById(R.id.share_reward_val)).setText(getString(R.string.share_fis_dollar_str, CurrencyHelper.getSymbol(), earnedAmount));
        ((TextView) findViewById(R.id.share_reward_tip_val)).setText(getString(R.string.share_fis_tip_withdraw, CurrencyHelper.getSymbol(), withdrawAmount));
        bindClick(R.id.share_close, view -> finish());
        // OK and close do the same thing here: both just finish the page.
        bindClick(R.id.share_btn_ok, view -> finish());
    }

    @Override
    public void setParams(Object[] objects) {
        if (objects.length > 1) {
            withdrawAmount = (String) objects[0];
            earnedAmount = (String) objects[1];
        }
    }
}
