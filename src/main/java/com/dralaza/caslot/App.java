package com.dralaza.caslot;

import android.app.Application;

import unnamed.AppGlobals;

/** The app's start: sets up what the parts need before the game's activity comes up. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.setApplication(this);
        AppGlobals.setContext(this);
        AppGlobals.setAppLabel(getString(R.string.app_name));
    }
}
