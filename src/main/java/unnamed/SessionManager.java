/*
 * Holds the locator it was built with and the current SessionTracker. It passes currency settings
 * to DataStore and builds the identity attributes from the tracker's start time and the device
 * ids. startSession must run before getAttributes can report a real start time.
 */
package unnamed;

import android.content.Context;

import com.sunflower.im.analytic.AnalyticStrings;

/**
 * The app's session: the game's currency (handed to DataStore, where the fission screens read it) and the start of
 * a new session (a launch counted by SessionTracker). The analytics engine creates it (SdkComponents.getReporter);
 * whichever instance was made last is the one getInstance() gives.
 */
public class SessionManager {
    private static SessionManager instance;

    private final ServiceLocator2 locator;
    private SessionTracker session;

    public SessionManager(ServiceLocator2 locator) {
        this.locator = locator;
        // Every construction replaces the shared instance, including the one getInstance creates.
        instance = this;
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            // The constructor assigns the instance itself, so the result need not be kept. This
            // fallback has no locator, so it uses the AppGlobals context.
            new SessionManager(null);
        }
        return instance;
    }

    public void setCurrency(String currencyCode, float currencyRate, int decimalPoint) {
        DataStore.getInstance().setCurrency(currencyCode, currencyRate, decimalPoint);
    }

    /** The ids the analytics identity filter compares (IdentityStore): session, device and advertising id. */
    public AttributeStore getAttributes() {
        Context context = locator != null ? locator.getContext() : AppGlobals.getContext();
        AttributeStore attributes = new AttributeStore();
        // Before startSession has run, this attribute holds "" instead of a start time.
        attributes.putValue(AnalyticStrings.get(""), session == null ? "" : String.valueOf(session.getStartTime()));
        attributes.putValue(AnalyticStrings.get(""), DeviceIdStore.getOrCreateId(context));
        attributes.putValue(AnalyticStrings.get(""), DeviceIdStore.resolveId(context));
        return attributes;
    }

    public void startSession() {
        Context context = locator != null ? locator.getContext() : AppGlobals.getContext();
        // Each call replaces the tracker, so getAttributes always reports the most recent
        // session's start.
        session = new SessionTracker(context);
        AppLog.logDebug("SessionManager", "session " + session.getSessionCount());
    }
}
