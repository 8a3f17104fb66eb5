// Stand-in for the AppLovin SDK entry point (not served by any registry): one instance per SDK key, initialised on request.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static final Map<String, AppLovinSdk> instances = new HashMap<>();
    private static boolean initialized;

    public static final String VERSION = "stand-in";

    private final AppLovinAdService adService = new AppLovinAdService();

    /** The default instance takes its key from the manifest, which names none here. */
    public static AppLovinSdk getInstance(Context context) {
        return getInstance(null, null, context);
    }

    public static void initializeSdk(Context context) {
        initializeSdk(context, null);
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        String key = sdkKey == null ? "" : sdkKey;
        AppLovinSdk sdk = instances.get(key);
        if (sdk == null) {
            sdk = new AppLovinSdk();
            instances.put(key, sdk);
        }
        return sdk;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        // Only sets one flag shared by every instance and fetches no configuration; AppLovin's SDK
        // initializes over the network before it calls the listener.
        initialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
        }
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public void setUserIdentifier(String userIdentifier) {
    }

    public boolean isInitialized() {
        return initialized;
    }
}
