package unnamed;

/**
 * Prints a debug line through the app's log switch (AppLog).
 */
public class Log2 {
    public static void print(String tag, String info) {
        AppLog.logDebug(tag, info);
    }
}
