package com.dralaza.caslot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.NotificationBarHandler;

/** Stands in for the game's Unity activity: a full-screen view with a container for open ads. */
public class GameActivity extends Activity {
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        adContainer = new FrameLayout(this);
        root.addView(adContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        NotificationBarHandler.INSTANCE.handleLaunchIntent(getIntent(), true); // a notification click (config)
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        NotificationBarHandler.INSTANCE.handleLaunchIntent(intent, true);
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
