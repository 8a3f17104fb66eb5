// Stand-in for the Facebook SDK entry point (not served by any registry this project reaches): it keeps the debug
// switch and the logging behaviours it is given.
package com.facebook;

import java.util.HashSet;
import java.util.Set;

public class FacebookSdk {
    private static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();
    private static boolean debugEnabled;

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        synchronized (loggingBehaviors) {
            loggingBehaviors.add(behavior);
        }
    }
}
