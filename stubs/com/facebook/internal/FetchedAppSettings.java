// Stand-in for the Facebook SDK's app settings as fetched from its server (the stand-in fetches none).
package com.facebook.internal;

public class FetchedAppSettings {
    private String rawAamRules;
    private String restrictiveDataSetting;

    public String getRawAamRules() {
        return rawAamRules;
    }

    public String getRestrictiveDataSetting() {
        return restrictiveDataSetting;
    }
}
