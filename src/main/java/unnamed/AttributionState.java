/*
 * A persisted once-only flag marking whether this install's attribution has been sent.
 * BaseInitializer.report reads it first and sets it last.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether this install's attribution was already reported. */
public class AttributionState {
    private static AttributionState instance;
    private final SharedPreferences prefs;

    private AttributionState(Context context) {
        // Uses the same "attribution" preferences file as AttributionStore, under a separate key.
        prefs = context.getApplicationContext().getSharedPreferences("attribution", Context.MODE_PRIVATE);
    }

    /**
     * Only the context from the first call is used; later contexts are ignored.
     */
    public static synchronized AttributionState getInstance(Context context) {
        if (instance == null) {
            instance = new AttributionState(context);
        }
        return instance;
    }

    public boolean isAttributionHandled() {
        return prefs.getBoolean("handled", false);
    }

    /**
     * Package-private so only report() in this package sets it; apply() writes asynchronously.
     */
    void setAttributionHandled() {
        prefs.edit().putBoolean("handled", true).apply();
    }
}
