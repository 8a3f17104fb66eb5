/*
 * Removes deprecated events and deprecated event parameters from app event data, using rules
 * parsed from the restrictive data setting in the fetched app settings. enable turns filtering on
 * and loads the rules; until then, both removal methods return without touching their input. The
 * rule list and the deprecated event set are static and shared, and only loadRules is
 * synchronized. Each public method checks CrashGuard first and hands any Throwable to it instead
 * of throwing.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DeprecatedEventFilter {

    private static boolean enabled;
    private static final List<DeprecationRule> rules = new ArrayList<>();
    private static final Set<String> deprecatedEvents = new HashSet<>();

    /**
     * Pairs one event name with the parameter keys to strip from it. params is an empty list when
     * the setting has no deprecated_param array.
     */
    static class DeprecationRule {
        String eventName;
        List<String> params;

        DeprecationRule(String eventName, List<String> params) {
            this.eventName = eventName;
            this.params = params;
        }
    }

    public static void removeDeprecatedParams(Map<String, String> parameters, String eventName) {
        if (CrashGuard.isCrashing(DeprecatedEventFilter.class)) {
            return;
        }

        try {
            if (!enabled) {
                return;
            }
            // Keys are copied first so entries can be removed from the map during the loop without
            // iterating its live key set.
            final List<String> keys = new ArrayList<>(parameters.keySet());
            // The loop runs over a copy, so loadRules clearing or refilling the shared list cannot
            // disturb it. Example: a rule for event "purchase" with params ["card"], applied to
            // {card, amount} for "purchase", leaves only amount.
            final List<DeprecationRule> rulesCopy = new ArrayList<>(rules);
            for (DeprecationRule rule : rulesCopy) {
                final String currentEventName = rule.eventName;
                if (!currentEventName.equals(eventName)) {
                    continue;
                }
                for (String key : keys) {
                    if (rule.params.contains(key)) {
                        parameters.remove(key);
                    }
                }
            }
        } catch (Throwable t)
        {
            CrashGuard.handleThrowable(t, DeprecatedEventFilter.class);
        }
    }

    public static void removeDeprecatedEvents(List<AppEvent> eventsToFlush) {
        if (CrashGuard.isCrashing(DeprecatedEventFilter.class)) {
            return;
        }

        try {
            if (!enabled) {
                return;
            }
            // Removal goes through the iterator so the list shrinks in place while it is
            // traversed.
            Iterator<AppEvent> iterator = eventsToFlush.iterator();
            while (iterator.hasNext()) {
                final AppEvent appEvent = iterator.next();
                if (deprecatedEvents.contains(appEvent.getName())) {
                    iterator.remove();
                }
            }
        } catch (Throwable t)
        {
            CrashGuard.handleThrowable(t, DeprecatedEventFilter.class);
        }
    }

    private static synchronized void loadRules() {
        if (CrashGuard.isCrashing(DeprecatedEventFilter.class)) {
            return;
        }

        try {
            final FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
            // Missing settings or an empty setting end loading early. Because rules.clear() comes
            // later, the previously loaded rules stay in place.
            if (settings == null) {
                return;
            }
            final String rawRules = settings.getRestrictiveDataSetting();
            if (rawRules.isEmpty()) {
                return;
            }
            JSONObject json = new JSONObject(rawRules);
            rules.clear();
            final Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                final JSONObject event = json.getJSONObject(key);
                if (event == null) {
                    continue;
                }
                // A flagged event goes only into the deprecated event set and gets no parameter
                // rule. Every other key gets a rule, possibly with an empty params list.
                if (event.optBoolean("is_deprecated_event")) {
                    deprecatedEvents.add(key);
                    continue;
                }
                final JSONArray params = event.optJSONArray("deprecated_param");
                final DeprecationRule rule = new DeprecationRule(key, new ArrayList<String>());
                if (params != null) {
                    rule.params = com.facebook.internal.Utility.convertJSONArrayToList(params);
                }
                rules.add(rule);
            }
        } catch (Exception e) {
            // no op
        } catch (Throwable t)
        {
            // JSON parsing failures are Exceptions and are swallowed by the earlier catch, so only
            // Errors reach CrashGuard here.
            CrashGuard.handleThrowable(t, DeprecatedEventFilter.class);
        }
    }

    public static void enable() {
        if (CrashGuard.isCrashing(DeprecatedEventFilter.class)) {
            return;
        }

        try {
            // The flag is set before loading, so filtering is on even when loadRules returns
            // early; it then uses whatever rules already exist.
            enabled = true;
            loadRules();
        } catch (Throwable t)
        {
            CrashGuard.handleThrowable(t, DeprecatedEventFilter.class);
        }
    }
}
