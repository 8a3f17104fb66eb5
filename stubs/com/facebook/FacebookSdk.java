// Stand-in for the Facebook SDK entry point (not served by any registry this project reaches). The app never
// initializes the SDK, so it has no context and no app id.
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FacebookSdk {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static Context getApplicationContext() {
        // Returns null, where the Facebook SDK throws when it is not initialized.
        return null;
    }

    public static String getApplicationId() {
        return null;
    }

    public static Executor getExecutor() {
        return executor;
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
