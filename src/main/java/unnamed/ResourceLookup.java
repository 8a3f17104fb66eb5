/*
 * Resolves a resource name to its id in the app's own package, with the type code choosing between
 * raw and string resources.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** A resource id by name; the type code 10 asks for a raw resource, any other for a string. */
public class ResourceLookup {
    static final int TYPE_RAW = 10;

    public static int lookup(Context context, String name, int type) {
        if (TextUtils.isEmpty(name)) {
            // A null or empty name gives 0, the same value getIdentifier returns when nothing
            // matches.
            return 0;
        }
        return context.getResources().getIdentifier(name, type == TYPE_RAW ? "raw" : "string",
                context.getPackageName());
    }
}
