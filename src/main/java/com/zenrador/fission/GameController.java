/*
 * Contract for the game controller, adding lifecycle, an enable switch, startup scheduling,
 * listener registration and share stages to PageHost.
 */
package com.zenrador.fission;

import android.app.Activity;

import unnamed.FissionListener;

public interface GameController extends PageHost {

    void initialize(Activity activity);

    void setEnabled(boolean enabled);

    void scheduleStartup(boolean fromResume);

    void addItem(FissionListener fissionListener);

    void onDestroy();

    void setStage(int type);

    void onRewardAvailable();
}
