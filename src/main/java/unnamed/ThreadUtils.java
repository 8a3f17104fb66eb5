/*
 * Sleeps the current thread, swallowing any Throwable, interruption included.
 */
package unnamed;

public class ThreadUtils {

    public static void sleepQuietly(long millis) {
        try {
            Thread.currentThread().sleep(millis);
        } catch (Throwable ignore) {
        }
    }

}
