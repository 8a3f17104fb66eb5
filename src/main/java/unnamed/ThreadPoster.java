/*
 * Posts Runnables to the main thread or to one shared background HandlerThread. Both Handlers are
 * created lazily with double-checked locking on the class, and each post method sets up what it
 * needs on first use, so no setup call is required.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadPoster {
    private static Handler mainHandler;
    private static volatile Handler workerHandler;
    /**
     * Set only after both handlers exist, so a true value means mainHandler and workerHandler are
     * ready to use.
     */
    private static volatile boolean initialized = false;

    public static void initMainHandler() {
        if (!initialized) {
            synchronized (ThreadPoster.class) {
                if (!initialized) {
                    mainHandler = new Handler(Looper.getMainLooper());
                    // Creating the worker here lets postWorker read workerHandler directly once
                    // initialized is true.
                    getWorkerHandler();
                    initialized = true;
                }
            }
        }
    }

    public static void postMainDelayed(Runnable run, long delayMillis) {
        if (!initialized) {
            initMainHandler();
        }
        mainHandler.postDelayed(run, delayMillis);
    }

    public static void postWorkerDelayed(Runnable run, long delayMillis) {
        getWorkerHandler().postDelayed(run, delayMillis);
    }

    public static boolean postWorker(Runnable run) {
        // A null Runnable returns false instead of being handed to Handler.post.
        if (run == null) {
            return false;
        }
        if (!initialized) {
            initMainHandler();
        }
        workerHandler.post(run);
        return true;
    }

    public static void postMain(Runnable run) {
        if (!initialized) {
            initMainHandler();
        }
        mainHandler.post(run);
    }

    private static Handler getWorkerHandler() {
        if (workerHandler == null) {
            synchronized (ThreadPoster.class) {
                if (workerHandler == null) {
                    String name = ThreadPoster.class.getName();
                    int hashCode = ThreadPoster.class.hashCode();
                    HandlerThread thread = new HandlerThread(name + hashCode, 1);
                    // start must come before getLooper, which waits for the started thread's
                    // Looper and returns null if the thread is not alive.
                    thread.start();
                    workerHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workerHandler;
    }
}
