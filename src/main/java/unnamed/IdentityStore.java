/*
 * Filters analytic events while keeping four identity strings in SharedPreferences so they survive
 * restarts. The constructor loads them with empty defaults. saveIfChanged compares a user id from
 * the event's params, and three values from the session manager's attributes, against the stored
 * ones. Only on a difference does it update the fields and write all four back. shouldPersist
 * passes every event except those with one specific name, which pass only when saveIfChanged saw a
 * change.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.sunflower.im.analytic.AnalyticStrings;

public class IdentityStore implements MessageFilter {

    private SharedPreferences prefs;
    private ServiceLocator2 host;
    private String userId;
    private String sessionId;
    private String deviceId;
    private String advertisingId;

    public IdentityStore(ServiceLocator2 host) {
        prefs = host.getPreferences();
        this.host = host;
        userId = prefs.getString(AnalyticStrings.get(""), "");
        sessionId = prefs.getString(AnalyticStrings.get(""), "");
        deviceId = prefs.getString(AnalyticStrings.get(""), "");
        advertisingId = prefs.getString(AnalyticStrings.get(""), "");
    }

    boolean saveIfChanged(AnalyticEvent event) {
        String newSessionId;
        String newDeviceId;
        String newAdvertisingId;
        AttributeStore params = event.getParams();
        String newUserId = params.getString(AnalyticStrings.get(""));
        // Null and empty both become "", matching the "" defaults loaded in the constructor, so a
        // value missing on both sides never counts as a change.
        if (TextUtils.isEmpty(newUserId)) {
            newUserId = "";
        }
        AttributeStore attributes = host.getSessionManager().getAttributes();
        String rawSessionId = attributes.getString(AnalyticStrings.get(""));
        String rawDeviceId = attributes.getString(AnalyticStrings.get(""));
        String rawAdvertisingId = attributes.getString(AnalyticStrings.get(""));
        if (TextUtils.isEmpty(rawSessionId)) {
            newSessionId = "";
        } else {
            newSessionId = rawSessionId;
        }
        if (TextUtils.isEmpty(rawDeviceId)) {
            newDeviceId = "";
        } else {
            newDeviceId = rawDeviceId;
        }
        if (TextUtils.isEmpty(rawAdvertisingId)) {
            newAdvertisingId = "";
        } else {
            newAdvertisingId = rawAdvertisingId;
        }
        if (this.userId.equals(newUserId) && this.sessionId.equals(newSessionId) && this.deviceId.equals(newDeviceId) && this.advertisingId.equals(newAdvertisingId)) {
            return false;
        }
        // Fields are updated before the write, so the next comparison sees the new values even
        // while apply is still writing in the background.
        this.userId = newUserId;
        this.sessionId = newSessionId;
        this.deviceId = newDeviceId;
        this.advertisingId = newAdvertisingId;
        SharedPreferences.Editor editor = this.prefs.edit().putString(AnalyticStrings.get(""), newUserId).putString(AnalyticStrings.get(""), this.sessionId).putString(AnalyticStrings.get(""), this.deviceId).putString(AnalyticStrings.get(""), this.advertisingId);
        // apply writes asynchronously and exists from API level 9, so older devices fall back to
        // the blocking commit; either way the method reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
            return true;
        }
        editor.commit();
        return true;
    }

    @Override
    public boolean shouldPersist(AnalyticEvent event) {
        return !event.hasName(AnalyticStrings.get("")) || saveIfChanged(event);
    }
}
