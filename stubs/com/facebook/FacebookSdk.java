// Stand-in for the Facebook SDK entry point (not served by any registry this project reaches): it keeps the debug
// switch and the logging behaviours it is given.
package com.facebook;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FacebookSdk {
    private static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();
    private static boolean debugEnabled;

    // the app never initializes the SDK, so it has no context and no app id
    private static Context applicationContext;
    private static String applicationId;
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized String getApplicationId() {
        return applicationId;
    }

    public static Executor getExecutor() {
        return executor;
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        synchronized (loggingBehaviors) {
            loggingBehaviors.add(behavior);
        }
    }
}
