package unnamed;

/**
 * The notification feature's debug log (AppRuntime.debugLogger).
 */
public interface NotificationDebugLogger {
    void log(String info);
}
