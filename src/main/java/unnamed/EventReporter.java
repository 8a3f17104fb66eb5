/*
 * Sends analytics events through the AnalyticsHub singleton, with one public method per event
 * kind. Each method asks createTracker for an EventBuilder on a fixed channel, fills keyed string
 * and int fields, and calls send. flushEvents only forwards a delay to the hub's flush.
 */
package unnamed;

import android.text.TextUtils;

import com.sunflower.im.ab.AbStrings;

public class EventReporter {
    private static final String defaultChannel = AbStrings.get("");
    private static final String secondaryChannel = AbStrings.get("");
    private static final String clickChannel = AbStrings.get("");
    private static final String metaKey = AbStrings.get("");
    private static final String adIdKey = AbStrings.get("");
    private static final String valueKey = AbStrings.get("");
    private static final String dataKey = AbStrings.get("");
    private static final String extraKey = AbStrings.get("");
    private static final String stateKey = AbStrings.get("");
    private static final String modeKey = AbStrings.get("");
    private static final String nameKey = AbStrings.get("");
    private static final String payloadKey = AbStrings.get("");
    private static final String labelKey = AbStrings.get("");
    private static final String timestampKey = AbStrings.get("");
    private static final String detailKey = AbStrings.get("");

    public static void reportClick(String payload, String source) {
        EventBuilder tracker = createTracker(clickChannel);
        tracker.put(valueKey, payload);
        tracker.put(dataKey, source);
        tracker.send();
    }

    /**
     * Besides the ids and payloads, stamps the event with AdGroupConfigRequest's timestamp as an
     * int field.
     */
    public static void reportImpression(String adId, String payload, String extra) {
        EventBuilder tracker = createTracker(secondaryChannel);
        tracker.put(adIdKey, adId);
        tracker.put(payloadKey, extra);
        tracker.put(valueKey, payload);
        tracker.putInt(timestampKey, AdGroupConfigRequest.getTimestamp());
        tracker.send();
    }

    /**
     * The extra field is left out entirely when extra is null or empty, rather than sent blank.
     */
    public static void reportConversion(String payload, String eventName, String extra) {
        EventBuilder tracker = createTracker(defaultChannel);
        tracker.put(valueKey, payload);
        tracker.put(nameKey, eventName);
        if (!TextUtils.isEmpty(extra)) {
            tracker.put(extraKey, extra);
        }
        tracker.send();
    }

    public static void flushEvents(int delayMs) {
        AnalyticsHub hub = AnalyticsHub.getInstance();
        hub.flush(delayMs);
    }

    /**
     * Both flags become numeric codes: foreground true gives state 1 and false gives 2; success
     * true gives mode 1 and false gives 2. Example: an action that ran in the background and
     * failed sends state 2 and mode 2.
     */
    public static void reportAdAction(String payload, String label, String adId, boolean foreground,
                               boolean success) {
        EventBuilder tracker = createTracker(metaKey);
        tracker.put(valueKey, payload);
        tracker.putInt(stateKey, foreground ? 1 : 2);
        tracker.putInt(modeKey, !success ? 2 : 1);
        tracker.put(labelKey, label);
        tracker.put(detailKey, adId);
        tracker.putInt(timestampKey, AdGroupConfigRequest.getTimestamp());
        tracker.send();
    }

    /**
     * Every report method builds its event here, so all events come from the same hub instance.
     */
    private static EventBuilder createTracker(String channel) {
        AnalyticsHub hub = AnalyticsHub.getInstance();
        return hub.createEvent(channel);
    }
}
