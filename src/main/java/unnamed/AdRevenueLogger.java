/*
 * Writes a map of revenue values to the debug log as one multi-line message: a header, one key and
 * value line per entry, and a footer.
 */
package unnamed;

import com.sunflower.im.ad.AdStrings;

import java.util.Map;

public class AdRevenueLogger {


    public static void logRevenue(Map<String, Double> revenue) {
        // Skips all string building when logging is off.
        if (!AppLog.isLoggable()) {
            return;
        }
        // An empty map produces no log entry at all.
        if (revenue.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(AdStrings.get(""));
        sb.append(AdStrings.get(""));
        for (Map.Entry<String, Double> entry : revenue.entrySet()) {
            sb.append(AdStrings.get(""));
            sb.append(entry.getKey());
            // After the per-entry prefix, key "a" with value 1.5 becomes "a     1.5" on its own
            // line.
            sb.append("     ");
            sb.append(entry.getValue());
            sb.append("\n");
        }

        sb.append(AdStrings.get(""));
        AppLog.logDebug(AdStrings.get(""),sb.toString());
    }
}
