/*
 * Puts a numeric value, an ad unit id and, for ad parameters, more ad fields into a fresh Android
 * Bundle, then reports it twice. It goes once to the Firebase analytics wrapper and once as a text
 * message through AnalyticsHub. Each public method builds its own Bundle, so calls share no state
 * and can run in any order.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.sunflower.im.ad.AdStrings;

public class Analytics {
    public static final void trackEvent(String event, double value, String adUnitId) {
        Bundle bundle = new Bundle();
        bundle.putDouble(AdStrings.decode(""), value);
        bundle.putString(AdStrings.decode(""), adUnitId);
        sendToAnalytics(event, bundle);
        logBundle(event, bundle);
    }

    /**
     * Delegates to the analytics logger of the wrapper singleton, using the same event name that
     * logBundle receives.
     */
    private static void sendToAnalytics(String event, Bundle bundle) {
        FirebaseWrapper.getInstance().getAnalytics().logEvent(event, bundle);
    }

    public static final void trackEventData(AdParams params) {
        Bundle bundle = new Bundle();
        bundle.putDouble(AdStrings.decode(""), params.price);
        bundle.putString(AdStrings.decode(""), params.adUnitId);
        bundle.putString(AdStrings.decode(""), params.sessionId);
        bundle.putString(AdStrings.decode(""), params.placement);
        // Region is added only when it is non-null and non-empty, so a missing region leaves no
        // key in the bundle.
        if (!TextUtils.isEmpty(params.region))
            bundle.putString(AdStrings.decode(""), params.region);
        sendToAnalytics(AdStrings.decode(""), bundle);
        logBundle(AdStrings.decode(""), bundle);
    }

    private static void logBundle(String event, Bundle bundle) {
        // The message is Bundle.toString(), so the logged text lists whichever keys the caller
        // put.
        AnalyticsHub.create().event(event)
                .message(bundle.toString())
                .send();
    }

    public static final void trackValue(double value, String adUnitId) {
        Bundle bundle = new Bundle();
        bundle.putDouble(AdStrings.decode(""), value);
        bundle.putString(AdStrings.decode(""), adUnitId);
        sendToAnalytics(AdStrings.decode(""), bundle);
        logBundle(AdStrings.decode(""), bundle);
    }
}
