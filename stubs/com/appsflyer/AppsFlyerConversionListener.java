// Stand-in for the AppsFlyer SDK's conversion listener; the stand-in SDK has no server, so it calls none of these.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    default void onConversionDataSuccess(Map<String, Object> conversionData) {
    }

    default void onConversionDataFail(String error) {
    }

    default void onAppOpenAttribution(Map<String, String> attributionData) {
    }

    default void onAttributionFailure(String error) {
    }
}
