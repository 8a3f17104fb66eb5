/*
 * Starts the local server the app talks to and adds an external storage dir before the app's own
 * startup runs.
 */
package com.dralaza.caslot;

import java.io.IOException;

import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StandInServer;

/**
 * The app as the tests and the start run it: with the stand-in of its servers up on 127.0.0.1 first, and the shared
 * storage a device has (its OBB dir).
 */
public class StandInApp extends App {
    @Override
    public void onCreate() {
        try {
            StandInServer.start();
        } catch (IOException e) {
            // onCreate cannot throw IOException, so a failed server start is rethrown unchecked
            // and stops the app from starting.
            throw new IllegalStateException(e);
        }
        ShadowEnvironment.addExternalDir("sdcard");
        super.onCreate();
    }
}
