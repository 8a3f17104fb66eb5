/*
 * Measures elapsed wall-clock time across start/stop pairs and reports it in the unit chosen at
 * construction or in another unit on request.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class ElapsedStopwatch {

    private TimeUnit unit;
    private long startTime;
    private boolean running = false;
    /**
     * Time in milliseconds accumulated by earlier stop() calls. start() does not reset it.
     */
    private long elapsed;

    public ElapsedStopwatch(TimeUnit unit) {
        this.unit = unit;
        this.elapsed = 0l;
    }

    private long computeElapsed() {
        // Example: start(1000) and stop at 3000 gives elapsed 2000. Then start(5000) read at 6000
        // gives 6000 - 5000 + 2000 = 3000.
        return running ? System.currentTimeMillis() - startTime + elapsed : elapsed;
    }

    public long getElapsedAsLong() {
        // The float from getElapsed() is truncated, so 1.9 seconds becomes 1.
        return (long) getElapsed();
    }

    public void start(long milis) {
        // The start time is passed in rather than read here. It is compared against
        // System.currentTimeMillis(), so it must be in epoch milliseconds.
        startTime = milis;
        running = true;
    }

    public void stop() {
        elapsed = computeElapsed();
        running = false;
    }

    /**
     * Example: 90000 ms in MINUTES gives 90000 / 1000 / 60 = 1.5. MICROSECONDS and NANOSECONDS
     * match no branch and return plain milliseconds.
     */
    public float getElapsedIn(TimeUnit unit) {
        float millis = (float) computeElapsed();
        try {
            if (unit == TimeUnit.MILLISECONDS) {
                return millis;
            } else if (unit == TimeUnit.SECONDS) {
                return millis / 1000f;
            } else if (unit == TimeUnit.MINUTES) {
                return (millis / 1000f) / 60f;
            } else if (unit == TimeUnit.HOURS) {
                return ((millis / 1000f) / 60f) / 60f;
            } else if (unit == TimeUnit.DAYS) {
                return (((millis / 1000f) / 60f) / 60f) / 24f;
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            return 0;
        }

        // Default to just millis
        return millis;
    }

    public float getElapsed() {
        return getElapsedIn(unit);
    }
}
