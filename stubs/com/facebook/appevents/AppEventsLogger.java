// Stand-in for the Facebook SDK's app-events logger: keeps the events logged in this process; sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private static final List<String> logged = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Only appends to a list shared by all loggers; the Facebook SDK batches events and sends
     * them.
     */
    public void logEvent(String eventName, Bundle parameters) {
        synchronized (logged) {
            logged.add(eventName + (parameters == null ? "" : parameters.toString()));
        }
    }

    /** The events logged so far, each its name and parameters. */
    public static List<String> getLoggedEvents() {
        synchronized (logged) {
            return new ArrayList<>(logged);
        }
    }
}
