/*
 * Gates every Android Log call behind an on/off flag read from SettingsLoader, caching the flag
 * and re-reading it only when the settings hash changes. Each public method first calls isLoggable
 * and then forwards to the matching Log level. The varargs methods treat the first element as the
 * tag and join the rest into the message with no separator.
 */
package unnamed;

import android.util.Log;

import com.sunflower.im.utils.Strings;

/**
 * sdk全局log工具
 */
public class AppLog {
    /**
     * Read once at class load under a key from Strings.get; isLoggable refreshes it later.
     */
    private static boolean enabled = SettingsLoader.getBool(Strings.get(""));
    /**
     * Settings hash seen when the flag was last read; it is used to detect changed settings.
     */
    private static int configVersion = SettingsLoader.getSettingsHash();
    private static String logTag = Strings.get("");

    /**
     * Reloads the flag only when the current hash differs from the cached one, so unchanged
     * settings cost one hash call; if the hash moves from 5 to 7, this call re-reads the flag and
     * stores 7.
     */
    public static boolean isLoggable() {
        if (configVersion != SettingsLoader.getSettingsHash()) {
            configVersion = SettingsLoader.getSettingsHash();
            enabled = SettingsLoader.getBool(Strings.get(""));
        }

        return enabled;
    }

    /**
     * Needs at least one argument: an empty call throws ArrayIndexOutOfBoundsException at msgs[0],
     * and a single argument logs an empty message.
     */
    public static void logInfoStrings(String... msgs) {
        if (isLoggable()) {
            StringBuilder builder = new StringBuilder();
            // Starts at 1 because element 0 is the tag; ("Net", "a", "b") logs "ab" under tag
            // "Net".
            for (int i = 1; i < msgs.length; i++) {
                builder.append(msgs[i]);
            }
            Log.i(msgs[0], builder.toString());
        }
    }

    public static void logErrorThrowable(String tag, Throwable tr) {
        if (isLoggable()) {
            // The message is a single space, so the output is mainly the stack trace of tr.
            Log.e(tag, " ", tr);
        }
    }

    public static void logDebugEmpty(String tag) {
        if (isLoggable()) {
            Log.d(tag, " ");
        }
    }

    public static void logWarn(String group, String msg) {
        if (isLoggable()) {
            Log.w(group, msg);
        }
    }

    public static void logDebug(String group, String msg) {
        if (isLoggable()) {
            Log.d(group, msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (isLoggable()) {
            Log.v(tag, msg);
        }
    }

    public static void logDebugStrings(String... params) {
        if (isLoggable()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < params.length; i++) {
                builder.append(params[i]);
            }
            Log.d(params[0], builder.toString());
        }
    }

    public static void logInfo(String tag, String msg) {
        if (isLoggable()) {
            Log.i(tag, msg);
        }
    }

    /**
     * The tag comes from params[0].toString(), so a null first element throws
     * NullPointerException; later elements are appended through String.valueOf, and null ones
     * print as "null".
     */
    public static void logDebugObjects(Object... params) {
        if (isLoggable()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < params.length; i++) {
                builder.append(params[i]);
            }
            Log.d(params[0].toString(), builder.toString());
        }
    }

    public static void logErrorWithMessage(String tag, String msg, Throwable tr) {
        if (isLoggable()) {
            Log.e(tag, msg, tr);
        }
    }

    public static void logErrorStrings(String... params) {
        if (isLoggable()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < params.length; i++) {
                builder.append(params[i]);
            }
            Log.e(params[0], builder.toString());
        }
    }

    public static void logErrorEmpty(String tag) {
        if (isLoggable()) {
            Log.e(tag, " ");
        }
    }

    public static void logError(String tag, String msg) {
        if (isLoggable()) {
            Log.e(tag, msg);
        }
    }
}
