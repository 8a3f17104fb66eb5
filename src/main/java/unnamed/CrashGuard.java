/*
 * Remembers every class that has thrown, in a synchronized set shared across threads.
 * handleThrowable records the class and logs the throwable, and isCrashing lets callers skip that
 * class afterwards. Both methods accept a Class or any instance of it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Switches off a class of the app-events copies once it has thrown, so it is not run again. */
final class CrashGuard {
    private static final Set<Class<?>> crashed = Collections.synchronizedSet(new HashSet<>());

    static boolean isCrashing(Object o) {
        return crashed.contains(o instanceof Class ? (Class<?>) o : o.getClass());
    }

    static void handleThrowable(Throwable t, Object o) {
        crashed.add(o instanceof Class ? (Class<?>) o : o.getClass());
        AppLog.logErrorThrowable("CrashGuard", t);
    }
}
