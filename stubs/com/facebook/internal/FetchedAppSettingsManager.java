// Stand-in for the Facebook SDK's settings cache: no server is reached, so no app has settings.
package com.facebook.internal;

public class FetchedAppSettingsManager {
    /**
     * Always null with no fetch, where the Facebook SDK returns cached or fetched settings.
     */
    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
