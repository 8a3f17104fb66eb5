package unnamed;

/** Static posts to the main thread and the worker thread (ThreadPoster's handlers). */
public class MainThread {
    public static void post(Runnable run) {
        ThreadPoster.postMain(run);
    }

    public static void postDelayed(Runnable run, long delayMillis) {
        ThreadPoster.postMainDelayed(run, delayMillis);
    }

    /** Runs off the main thread. */
    public static void execute(Runnable run) {
        ThreadPoster.postWorker(run);
    }
}
