// Stand-in for Firebase Analytics: keeps the events logged in this process, in order, instead of sending them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> names = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle bundle) {
        // Keeps only the name and drops the parameters; Firebase sends both.
        names.add(name);
    }

    /** Names of the events logged so far. */
    public synchronized List<String> getLoggedNames() {
        return new ArrayList<>(names);
    }
}
