/*
 * Measures how long a session lasts. onForeground records the start, and report sends the type,
 * name and elapsed milliseconds as an event, then clears the start.
 */
package unnamed;

/** One tracked session (type and name): started when the app comes to the foreground, its event sent with its duration when it ends. */
public class SessionController {
    static final String DURATION_KEY = "duration";
    private final int type;
    private final String name;
    private long startTime;

    SessionController(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public synchronized void onForeground() {
        // Only the first foreground after a reset sets the start, so coming back from the
        // background keeps the earlier start.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public void onBackground() {
        AppLog.logDebug(AnalyticsHub.TAG, "session " + name + " in background");
    }

    /** The app stayed in the background: the session ends. */
    public void onInactive() {
        report();
    }

    /** Sends the session's event now and starts counting anew. */
    public synchronized void report() {
        // For example, a start at 1000 ms and a report at 6000 ms give a duration of 5000. A
        // report with no recorded start sends 0.
        long duration = startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
        startTime = 0;
        new EventBuilder(type, name).putLong(DURATION_KEY, duration).send();
    }
}
