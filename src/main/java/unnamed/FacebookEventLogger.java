/*
 * Logs an app event through the Facebook SDK's AppEventsLogger with a single parameter whose value
 * comes from the caller's key. logEvent and logEventFallback both build that parameter with
 * buildParams and log under a fixed event name.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.sunflower.im.ad.AdStrings;

public class FacebookEventLogger {

    public static void logEvent(Activity activity, String eventKey) {
        AppEventsLogger.newLogger(activity).logEvent(AdStrings.get(""),
                buildParams(eventKey));
    }

    public static void logEventFallback(Activity activity, String eventKey) {
        AppEventsLogger.newLogger(activity).logEvent(AdStrings.get(""),
                buildParams(eventKey));
    }

    /**
     * Tests the key for substrings in a fixed order, and the first match picks the reported name;
     * a key matching none is reported as given. A null key throws from contains.
     */
    private static Bundle buildParams(String eventKey) {
        String eventName = eventKey;
        if (eventKey.contains(AdStrings.get(""))) {
            eventName = AdStrings.get("");
        } else if (eventKey.contains(AdStrings.get("")) ||
                eventKey.contains(AdStrings.get(""))) {
            eventName = AdStrings.get("");
        } else if (eventKey.contains(AdStrings.get(""))) {
            eventName = AdStrings.get("");
        } else if (eventKey.contains(AdStrings.get(""))) {
            eventName = AdStrings.get("");
        }
        Bundle params = new Bundle();
        params.putString(AdStrings.get(""), eventName);
        return params;
    }
}
