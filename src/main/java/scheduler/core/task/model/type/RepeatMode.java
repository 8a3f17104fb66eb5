/*
 * Lists the three ways a scheduled task can repeat.
 */
package scheduler.core.task.model.type;

/** How AlarmScheduler runs an AbstractTask: not at all, every interval, or daily at an hour. */
public enum RepeatMode {
    IDLE,
    INTERVAL,
    DAILY
}
