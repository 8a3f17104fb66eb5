package com.android.common.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrador.fission.BasePage;
import com.zenrador.fission.GameViewImpl;
import com.zenrador.fission.R;
import com.zenrador.fission.ResultCallback;
import com.zenrador.ga.dialog.DialogPage;
import com.im.pro.share.data.FissionReward;

import unnamed.FissionEventTracker;

public class ShareCrossRewardDialog extends DialogPage implements ResultCallback {
    FissionReward reward = null;

    private View closeButton;

    private void onOkClick(View view) {
        FissionEventTracker.trackResume();
        if (GameViewImpl.getInstance().claimReward(reward, true)) {
            scheduleCloseButton(3000);
        }
    }

    private void showCloseButton() {
        closeButton.setEnabled(true);
        closeButton.setVisibility(View.VISIBLE);
    }

    private void scheduleCloseButton(long delay) {
        if (closeButton == null) {
            return;
        }
        if (!closeButton.isEnabled() || closeButton.getVisibility() != View.VISIBLE) {
            closeButton.postDelayed(() -> showCloseButton(), delay);
        }
    }

    private void onCloseClick(View view) {
        FissionEventTracker.trackPause();
        finish();
    }

    public void initViews() {
        ((TextView) findViewById(R.id.share_reward_val)).setText(getString(R.string.share_fis_dollar_str, CurrencyHelper.getSymbol(), BasePage.formatAmount(CurrencyHelper.convert(reward.getUnrewardBalance()))));
        closeButton = bindClick(R.id.share_close, view -> onCloseClick(view));
        bindClick(R.id.share_btn_ok, view -> onOkClick(view));
        closeButton.setEnabled(false);
        closeButton.setVisibility(View.GONE);
        GameViewImpl.getInstance().addCallback(this);
        FissionEventTracker.trackShow();
    }

    @Override
    public void onCreatePage(Bundle savedInstanceState) {
        setContentView(R.layout.share_cro_page_reward);
        setCancelable(false);
        initViews();
    }

    @Override
    public void onResult(boolean success, int type, String message) {
        if (reward.getRewardType() == type) {
            if (success) {
                finish();
            } else {
                scheduleCloseButton(500);
            }
        }
    }

    @Override
    public void setParams(Object[] objects) {
        reward = (FissionReward) objects[0];
    }

    @Override
    public void finish() {
        super.finish();
        GameViewImpl.getInstance().removeCallback(this);
    }
}
