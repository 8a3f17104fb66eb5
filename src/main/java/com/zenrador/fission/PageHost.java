package com.zenrador.fission;

import com.im.pro.share.data.CrossData;
import com.im.pro.share.data.FissionReward;

import java.util.List;

public interface PageHost {
    void setCallback(ResultCallback callback);

    boolean claimReward(FissionReward reward, boolean doubleReward);


    BasePage getPage();

    void refresh();

    void showStep(int type);

    void clearState();

    void setProgress(int progress);

    void setLevel(int level);

    void registerCallback(ResultCallback callback);

    List<CrossData> getCrossDataList();

    void onShow();

    WalletHelper getWallet();

}
