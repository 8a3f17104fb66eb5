/*
 * Keeps a thread-safe weak set of objects whose callbacks threw: report() logs the throwable and
 * adds the object, and isGuarded() lets callers skip it. An entry disappears once its object is
 * garbage collected.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Turns off an object whose callback once threw: report() logs the fault and marks the object, isGuarded() tells. */
final class ExceptionGuard {
    /**
     * Weak keys keep reported objects from being held in memory by this set; the synchronized
     * wrapper lets report and isGuarded run on different threads.
     */
    private static final Set<Object> crashed = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private ExceptionGuard() {
    }

    static boolean isGuarded(Object target) {
        return crashed.contains(target);
    }

    static void report(Throwable throwable, Object target) {
        crashed.add(target);
        AppLog.logErrorThrowable("ExceptionGuard", throwable);
    }
}
