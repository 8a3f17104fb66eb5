package com.dralaza.caslot;

import java.io.IOException;

import stubserver.StandInServer;

/** The app as the tests and the start run it: with the stand-in of its servers up on 127.0.0.1 first. */
public class StandInApp extends App {
    @Override
    public void onCreate() {
        try {
            StandInServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
