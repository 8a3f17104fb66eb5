/*
 * Tallies shows, clicks and impressions per style name in memory; the request argument plays no
 * part in the count.
 */
package unnamed;

import com.im.fox.ad.style.Style;

import java.util.HashMap;
import java.util.Map;

/** Counts of ad shows, clicks and impressions per ad style in this run (AdEventReporter). */
public class AdTracker {
    private final Map<String, int[]> counts = new HashMap<>();

    public void trackShow(Style style, AdRequestBuilder request) {
        count(style, 0);
    }

    public void trackClick(Style style, AdRequestBuilder request) {
        count(style, 1);
    }

    public void trackImpression(Style style, AdRequestBuilder request) {
        count(style, 2);
    }

    private synchronized void count(Style style, int kind) {
        // Each style name gets a three-slot array on first use (0 for shows, 1 for clicks, 2 for
        // impressions), and the method is synchronized so concurrent counts are not lost.
        counts.computeIfAbsent(style.getName(), k -> new int[3])[kind]++;
    }
}
