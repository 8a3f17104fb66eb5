/*
 * Watches activity lifecycle callbacks to detect when the app moves between foreground and
 * background, and reports each move to a session and the analytics hub. onActivityStarted and
 * onActivityStopped count the started tracked activities, skipping the stop and start pair caused
 * by a configuration change. When the count drops to zero, the session is told of background, task
 * 657 is scheduled on the handler and the stop time is recorded. The next resume cancels that
 * task, marks foreground and sends a start event, plus a second event if enough time or a day
 * boundary has passed.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.sunflower.im.analytic.AnalyticStrings;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class ForegroundTracker extends BaseTracker {
    /**
     * Filled lazily by getActivityFilter, which falls back to a filter that tracks every activity
     * and excludes none.
     */
    private ActivityFilter activityFilter;
    private int startedCount = 0;
    private boolean configChanging = false;
    private boolean foregroundPending = false;
    private boolean inForeground = false;
    private long lastStopTime = 0;
    /**
     * -1 means not yet read; getIntervalMs fills it once and reuses it.
     */
    private int cachedIntervalMs = -1;

    public ForegroundTracker(AnalyticsHub hub, DelayHandler handler) {
        super(hub, handler);
    }

    private ActivityFilter getActivityFilter() {
        if (activityFilter == null) {
            activityFilter = AnalyticsHub.getInstance().getActivityFilter();
        }

        if (activityFilter == null) {
            activityFilter = new ActivityFilter() {
                @Override
                public boolean isExcluded(Activity activity) {
                    return false;
                }

                @Override
                public boolean shouldTrack(Activity activity) {
                    return true;
                }
            };
        }
        return activityFilter;
    }

    /**
     * Reads the interval in seconds from config with a default of 30, clamps negatives to 0 and
     * converts to milliseconds: 30 becomes 30000.
     */
    private int getIntervalMs() {
        if (cachedIntervalMs >= 0) {
            return cachedIntervalMs;
        }
        int intervalSeconds = Math.max(0, AnalyticsHub.getInstance().getConfig().getInt(AnalyticStrings.get(""), 30));

        cachedIntervalMs = intervalSeconds * 1000;
        return cachedIntervalMs;
    }

    /**
     * Finds the session with id 511 or creates it, so every caller works on one controller.
     */
    private SessionController getSession() {
        SessionController controller =
                AnalyticsHub.findSession(511, AnalyticStrings.get(""));
        if (controller == null) {
            controller = AnalyticsHub.createSession(511, AnalyticStrings.get(""));
        }
        return controller;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (getActivityFilter().isExcluded(activity)) {
            AnalyticsHub.loadSession(511, AnalyticStrings.get("")).report();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isTracked(activity)) {
            // foregroundPending is set in onActivityStarted, so only the first resume after a
            // return from background reports.
            if (foregroundPending && bringsToForeground(activity)) {
                inForeground = true;
                getSession().onForeground();
                handler.cancelTask(657);
                AnalyticsHub.getManager().flush();

                EventBuilder startEvent = AnalyticsHub.getEvent(AnalyticStrings.get(""));
                startEvent.send();

                // Days since the epoch, in milliseconds per day
                long lastDaySinceEpoch = lastStopTime / 86400000L;
                long currentDaySinceEpoch = System.currentTimeMillis() / 86400000L;
                // Example with the 30000 ms default: stopped at 10:00:00 and resumed at 10:00:20
                // on the same day gives 20000 ms and equal days, so only the start event is sent.
                // On the first foreground lastStopTime is 0, the days differ, and the second event
                // is sent too.
                if (Math.abs(System.currentTimeMillis() - lastStopTime) >= getIntervalMs() ||
                        lastDaySinceEpoch != currentDaySinceEpoch) {
                    EventBuilder startTimedEvent =
                            AnalyticsHub.getEvent(AnalyticStrings.get(""));
                    startTimedEvent.send();
                }
            }

            // Clears the pending flag only once foreground has been reached, so a resume that did
            // not bring the app forward leaves it set.
            if (inForeground) {
                foregroundPending = false;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isTracked(activity)) {
            if (startedCount == 0 || !inForeground) {
                foregroundPending = true;
            }
            // A start that follows a configuration-change stop is not counted, because that stop
            // did not decrement.
            if (configChanging) {
                configChanging = false;
            } else {
                // Before incrementing, resets a negative count left by stops that had no matching
                // starts.
                if (startedCount < 0) {
                    startedCount = 0;
                }
                startedCount++;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isTracked(activity)) {
            if (activity.isChangingConfigurations()) {
                configChanging = true;
            } else {
                startedCount--;
                if (startedCount == 0) {
                    inForeground = false;

                    getSession().onBackground();

                    // Task 657 stays queued until the next foreground resume cancels it.
                    handler.scheduleTask(657, this);
                    AnalyticsHub.getManager().stop();
                    lastStopTime = System.currentTimeMillis();
                }
            }
        }
    }

    boolean isTracked(Activity activity) {
        return getActivityFilter().shouldTrack(activity);
    }

    @Override
    public void onInactive() {
        getSession().onInactive();
    }
}
