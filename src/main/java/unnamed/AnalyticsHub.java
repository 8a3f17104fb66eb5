/*
 * Process-wide analytics entry point, created once by init; later calls return the same hub, and
 * getInstance, create, getLocator and getManager return null before init. init builds the
 * SdkComponents locator, then touches its message router, creates the NetworkSyncManager used by
 * flush, and touches the alarm scheduler, in that order. Events start as an EventBuilder of type
 * 512 or 513. Sessions are cached by type and name, and the sampling bucket lives in the locator's
 * preferences.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The analytics hub (also named AnalyticsManager): builds events and hands them through the
 * engine's parts (SdkComponents) to the SQLite queue and its batch upload (NetworkSyncManager).
 */
public class AnalyticsHub {
    public static final String TAG = "Analytics";
    public static final String tag = TAG;
    static final int TYPE_EVENT = 512;
    static final int TYPE_EVENT_513 = 513;
    private static final String BUCKET_KEY = "sample_bucket";
    /**
     * volatile for the double-checked creation in init.
     */
    private static volatile AnalyticsHub instance;
    private final SdkComponents locator;
    private NetworkSyncManager manager;
    private final Map<String, SessionController> sessions = new HashMap<>();
    private final AdTracker tracker = new AdTracker();

    private AnalyticsHub(Context context) {
        locator = new SdkComponents(context);
    }

    public static AnalyticsHub init(Context context) {
        // A null context before init leaves the hub uncreated and returns null.
        if (instance == null && context != null) {
            synchronized (AnalyticsHub.class) {
                if (instance == null) {
                    AnalyticsHub hub = new AnalyticsHub(context);
                    // instance is assigned before the router, manager and scheduler are set up, so
                    // a call to getInstance during that setup already returns this hub.
                    instance = hub;
                    hub.locator.getMessageRouter();
                    hub.manager = new NetworkSyncManager(hub.locator.getContext());
                    hub.locator.getAlarmScheduler();
                }
            }
        }
        return instance;
    }

    public static AnalyticsHub getInstance() {
        return instance;
    }

    public static ServiceLocator2 getLocator() {
        return instance == null ? null : instance.locator;
    }

    public static AnalyticsHub create() {
        return instance;
    }

    public EventBuilder event(String name) {
        return new EventBuilder(TYPE_EVENT, name);
    }

    public EventBuilder event512(String name) {
        // Builds the same type-512 event as event.
        return new EventBuilder(TYPE_EVENT, name);
    }

    public EventBuilder event513(String name) {
        return new EventBuilder(TYPE_EVENT_513, name);
    }

    public EventBuilder createEvent(String name) {
        return event(name);
    }

    public EventBuilder buildEvent(String name) {
        return event(name);
    }

    public EventBuilder newEvent(String name) {
        return event(name);
    }

    /** Uploads what is queued after the given delay in ms. */
    public void flush(int delayMs) {
        // Zero or a negative delay uploads at once: flush(0) calls manager.flush(), and
        // flush(5000) calls flushAfter(5000).
        if (delayMs <= 0) {
            manager.flush();
        } else {
            manager.flushAfter(delayMs);
        }
    }

    public static NetworkSyncManager getManager() {
        return instance == null ? null : instance.manager;
    }

    public static EventBuilder getEvent(String name) {
        return instance.event(name);
    }

    /** No activity is left out of the sessions unless a filter is set. */
    public ActivityFilter getActivityFilter() {
        return null;
    }

    /**
     * Sessions are keyed by the type followed by the name as one string; for example, type 512 and
     * name "play" give the key "512play".
     */
    public static synchronized SessionController findSession(int type, String name) {
        return instance.sessions.get(type + name);
    }

    public static synchronized SessionController createSession(int type, String name) {
        SessionController controller = new SessionController(type, name);
        instance.sessions.put(type + name, controller);
        return controller;
    }

    /**
     * Returns the cached session, or creates and caches one. It is synchronized on the class like
     * findSession and createSession, so two callers get the same session.
     */
    public static synchronized SessionController loadSession(int type, String name) {
        SessionController controller = findSession(type, name);
        return controller != null ? controller : createSession(type, name);
    }

    /** Shows, clicks and impressions of each ad style (AdEventReporter). */
    public AdTracker getTracker() {
        return tracker;
    }

    public AnalyticsConfig getConfig() {
        return locator.getAnalyticsConfig();
    }

    public AnalyticsHub getSession() {
        return this;
    }

    public AnalyticsHub getSampler() {
        return this;
    }

    /** This install's sampling bucket, 0..99, drawn once. */
    public int nextBucket() {
        // -1 marks a bucket not yet drawn. The first call draws a value from 0 to 99 and stores it
        // with apply, and later calls return the stored value, so the bucket stays fixed unless
        // the preferences are cleared.
        int bucket = locator.getPreferences().getInt(BUCKET_KEY, -1);
        if (bucket < 0) {
            bucket = new Random().nextInt(100);
            locator.getPreferences().edit().putInt(BUCKET_KEY, bucket).apply();
        }
        return bucket;
    }

    public MessageRouter getDispatcher() {
        return locator.getMessageRouter();
    }
}
