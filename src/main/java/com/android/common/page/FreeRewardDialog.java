package com.android.common.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.tools.views.AutoScaleTextView;
import com.zenrador.fission.BasePage;
import com.zenrador.fission.GameViewImpl;
import com.zenrador.fission.R;
import com.zenrador.ga.dialog.DialogPage;
import com.im.pro.share.data.FissionReward;

import unnamed.FissionRewardParams;
import unnamed.DataStore;
import unnamed.FissionEventTracker;
import unnamed.FissionManager;

public class FreeRewardDialog extends DialogPage {
    LinearLayout daysNumeric50Layout;
    ConstraintLayout day1Layout;
    AppCompatTextView day1Text;
    AutoScaleTextView day1RewardAmount;
    ConstraintLayout day2Layout;
    AppCompatTextView day2Text;
    AutoScaleTextView day2RewardAmount;
    ConstraintLayout day3Layout;
    AppCompatTextView day3Text;
    AutoScaleTextView day3RewardAmount;
    AutoScaleTextView titleMoney150;
    AppCompatImageView day1Icon;
    AppCompatImageView day2Icon;
    AppCompatImageView day3Icon;
    RelativeLayout daysNumeric150Layout;

    FissionReward reward;
    int rewardCount = 0;

    @Override
    public void onCreatePage(Bundle savedInstanceState) {
        setContentView(R.layout.share_fis_free_reward);
        daysNumeric50Layout = findViewById(R.id.ll_days_numeric_50);
        day1Layout = findViewById(R.id.cl_day1);
        day1Text = findViewById(R.id.tv_day1);
        day1Icon = findViewById(R.id.iv_day1);
        day1RewardAmount = findViewById(R.id.tv_day1_reward_amount);
        day2Layout = findViewById(R.id.cl_day2);
        day2Text = findViewById(R.id.tv_day2);
        day2Icon = findViewById(R.id.iv_day2);
        day2RewardAmount = findViewById(R.id.tv_day2_reward_amount);
        day3Layout = findViewById(R.id.cl_day3);
        day3Text = findViewById(R.id.tv_day3);
        day3Icon = findViewById(R.id.iv_day3);
        day3RewardAmount = findViewById(R.id.tv_day3_reward_amount);
        if (FissionManager.getInstance().isThirdDayHidden()) {
            day3Layout.setVisibility(View.GONE);
        }
        daysNumeric150Layout = findViewById(R.id.rl_days_numeric_150);

        titleMoney150 = findViewById(R.id.tv_title_money_numeric_150);

        long interval = FissionRewardParams.getInstance().getInterval();
        if (interval == 50) {
            daysNumeric50Layout.setVisibility(View.VISIBLE);
            daysNumeric150Layout.setVisibility(View.GONE);
        } else {
            daysNumeric50Layout.setVisibility(View.GONE);
            daysNumeric150Layout.setVisibility(View.VISIBLE);
        }

        {
            double titleReward = DataStore.getInstance().scale(FissionRewardParams.getInstance().computeReward());
            titleMoney150.setText(getApplicationContext().getString(R.string.share_fis_dollar_str, CurrencyHelper.getSymbol(), BasePage.formatAmount(titleReward)));
        }


        setCancelable(false);
        showRewardDays();
        bindClickListeners();
        FissionEventTracker.trackScore(rewardCount);
    }

    @Override
    public void setParams(Object[] objects) {
        reward = (FissionReward) objects[0];
    }

    private void showRewardDays() {
        if (reward == null) {
            finish();
            return;
        }

        if (reward.rewardType != 5) {
            finish();
            return;
        }

        try {
            GameViewImpl.getInstance().claimReward(reward, false);
        } catch (Exception e) {
            finish();
            return;
        }

        rewardCount = reward.rewardedCount + reward.unrewardCount;
        switch (rewardCount) {
            case 1:
                setDayRewarded(1);
                break;
            case 2:
                setDayRewarded(1);
                setDayRewarded(2);
                break;
            case 3:
                setDayRewarded(1);
                setDayRewarded(2);
                setDayRewarded(3);
                break;
            default:
                break;

        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onOkClick(View view) {
        finish();
        FissionEventTracker.trackRank(rewardCount);
    }

    public void setDayRewarded(int day) {
        switch (day) {
            case 1:
                day1Layout.setBackgroundResource(R.drawable.share_item_free_bg_rewarded);
                day1Text.setVisibility(View.GONE);
                day1Icon.setVisibility(View.VISIBLE);
                day1RewardAmount.setTextColor(Color.WHITE);
                break;
            case 2:
                day2Layout.setBackgroundResource(R.drawable.share_item_free_bg_rewarded);
                day2Text.setVisibility(View.GONE);
                day2Icon.setVisibility(View.VISIBLE);
                day2RewardAmount.setTextColor(Color.WHITE);
                break;
            case 3:
                day3Layout.setBackgroundResource(R.drawable.share_item_free_bg_rewarded);
                day3Text.setVisibility(View.GONE);
                day3Icon.setVisibility(View.VISIBLE);
                day3RewardAmount.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
    }

    public void bindClickListeners() {
        bindClick(R.id.share_close, view -> onCloseClick(view));
        bindClick(R.id.share_btn_ok, view -> onOkClick(view));
    }
}
