// Stand-in for the AppsFlyer SDK: keeps its dev key, start, customer id and logged events in this process; sends nothing.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;
    private AppsFlyerConversionListener listener;
    private int startCount;
    private boolean collectImei = true;
    private String customerUserId;
    private final List<String> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        return this;
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getMostSignificantBits());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public void start(Context context, String devKey) {
        this.devKey = devKey;
        start(context);
    }

    public void start(Context context) {
        if (devKey == null || devKey.isEmpty()) {
            return;
        }
        startCount++;
    }

    public void setCollectIMEI(boolean collect) {
        this.collectImei = collect;
    }

    public void setCustomerUserId(String id) {
        this.customerUserId = id;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (startCount > 0) {
            events.add(eventName + (eventValues == null ? new HashMap<>() : eventValues));
        }
    }

    /** The number of starts and the events logged. */
    public int getStartCount() {
        return startCount;
    }

    public List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
