/*
 * Operations a host page offers: reward claiming, starting a share, cross-app promotion data and
 * actions, result callbacks, refresh and access to its BasePage and WalletHelper.
 */
package com.zenrador.fission;

import com.im.pro.share.data.CrossData;
import com.im.pro.share.data.FissionReward;

import java.util.List;

public interface PageHost {
    void addCallback(ResultCallback callback);

    boolean claimReward(FissionReward reward, boolean showProgress);


    BasePage getPage();

    void refresh();

    void openCrossApp(int id);

    void clearState();

    void startShare(int type);

    void finishCrossPromotion(int id);

    void removeCallback(ResultCallback callback);

    List<CrossData> getCrossDataList();

    void onShow();

    WalletHelper getWallet();

}
