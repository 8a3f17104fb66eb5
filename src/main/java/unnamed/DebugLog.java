/*
 * Concatenates any number of string pieces into one message and forwards it to AppLog at info,
 * debug, error or warn level under one shared decoded tag. The message is built only when
 * AppLog.isLoggable() is true.
 */
package unnamed;

import com.sunflower.im.ad.AdStrings;

public class DebugLog {
    /**
     * No separator is added: pieces "a" and "b" give "ab", and no arguments give an empty message.
     */
    private static StringBuilder makeDebugInfo(String... args) {
        StringBuilder sb = new StringBuilder();
        for (String text : args) {
            sb.append(text);
        }
        return sb;
    }

    public static void logInfo(String... args) {
        if (AppLog.isLoggable()) {
            AppLog.logInfo(AdStrings.decode("KhEaKSUo"), makeDebugInfo(args).toString());
        }
    }

    public static void logDebug(String... args) {
        if (AppLog.isLoggable()) {
            AppLog.logDebug(AdStrings.decode("KhEaKSUo"), makeDebugInfo(args).toString());
        }
    }

    public static void logError(String... args) {
        if (AppLog.isLoggable()) {
            AppLog.logError(AdStrings.decode("KhEaKSUo"), makeDebugInfo(args).toString());
        }
    }

    public static void logWarning(String... args) {
        if (AppLog.isLoggable()) {
            AppLog.logWarn(AdStrings.decode("KhEaKSUo"), makeDebugInfo(args).toString());
        }
    }
}
