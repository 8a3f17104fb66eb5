// Stand-in for the AppsFlyer SDK's conversion listener; the stand-in SDK has no server, so it calls none.
package com.appsflyer;

/**
 * Declares no callbacks, unlike the AppsFlyer interface.
 */
public interface AppsFlyerConversionListener {
}
