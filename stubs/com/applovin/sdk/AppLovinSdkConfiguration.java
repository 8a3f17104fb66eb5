// Stand-in for the configuration AppLovin hands back after initialisation (not served by any registry).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    @Override
    public String toString() {
        return "AppLovinSdkConfiguration{stand-in}";
    }
}
