/*
 * Holds a shared set of rule names taken from the top-level keys of a JSON object. loadFromJson
 * replaces the set's contents, and getAll hands out the live set itself, not a copy.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

/** The app-events matching rules, by name, from the settings' JSON. */
final class FeatureRule {
    private static final Set<String> rules = Collections.synchronizedSet(new HashSet<>());

    /**
     * Callers get the synchronized set itself; iterating it safely means synchronizing on it, per
     * Collections.synchronizedSet.
     */
    static Set<String> getAll() {
        return rules;
    }

    static void loadFromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // Clearing happens after parsing succeeds, so malformed JSON keeps the old rules. The
            // clear and the adds are separate steps, though, so another thread can see a partly
            // filled set.
            rules.clear();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                rules.add(it.next());
            }
        } catch (Exception e) {
            AppLog.logErrorThrowable("FeatureRule", e);
        }
    }
}
