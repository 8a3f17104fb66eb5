/*
 * Reports whether the default key-value store has an entry under the key, without reading the
 * entry's value.
 */
package unnamed;

import android.content.Context;

/** Whether a marker was stored for a key (a channel's install record). */
public class DeviceIdReader {
    public static boolean hasRecord(Context context, String key) {
        return InstanceCache.getDefaultInstance(context).contains(key);
    }
}
