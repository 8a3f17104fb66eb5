/*
 * Contract for an analytics back end: it is initialized with a Context, reports ad revenue, and
 * exposes its Firebase Analytics and Remote Config instances.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public interface AnalyticsProvider {
    void trackRevenue(AdParams ad);

    FirebaseAnalytics getAnalytics();

    void init(Context context);

    com.google.firebase.remoteconfig.FirebaseRemoteConfig getRemoteConfig();
}
