/*
 * Builds a full-screen frame whose only child is the ad container handed to SdkCenter, then drives
 * SdkCenter and GameViewImpl from the activity's lifecycle. Both the launch intent and new intents
 * go to NotificationBarHandler, so a notification tap is handled whether the activity is new or
 * reused.
 */
package com.dralaza.caslot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selterix.SdkCenter;
import com.zenrador.fission.GameViewImpl;

import unnamed.NotificationBarHandler;

/** Stands in for the game's Unity activity: a full-screen view with a container for open ads. */
public class GameActivity extends Activity {
    private FrameLayout adContainer;
    /**
     * False until the first onResume finishes, so scheduleStartup learns whether this is the
     * activity's first resume.
     */
    private boolean resumedBefore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        adContainer = new FrameLayout(this);
        root.addView(adContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        SdkCenter.sInstance.OnActivityCreate(this, adContainer); // the game's bridge
        NotificationBarHandler.INSTANCE.handleLaunchIntent(getIntent(), true); // a notification click
        GameViewImpl.getInstance().initialize(this); // the share-and-reward controller
        GameViewImpl.getInstance().setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkCenter.sInstance.onResume(this);
        GameViewImpl.getInstance().scheduleStartup(resumedBefore);
        resumedBefore = true;
        GameViewImpl.getInstance().refresh(); // the day's first start: the daily screen
        GameViewImpl.getInstance().onShow(); // the daily reward icon
    }

    @Override
    protected void onPause() {
        // The SDK hooks run before super on pause and destroy, and after super on create and
        // resume.
        SdkCenter.sInstance.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SdkCenter.sInstance.OnActivityDestroy(this);
        GameViewImpl.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest intent.
        setIntent(intent);
        NotificationBarHandler.INSTANCE.handleLaunchIntent(intent, true);
    }

    /**
     * Returns null before onCreate has run.
     */
    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
