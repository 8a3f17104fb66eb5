package unnamed;

/**
 * The notification feature's debug log (AppRuntime.debugLogger).
 */
public interface DebugLogger2 {
    void log(String info);
}
