/*
 * Data store implementation with no behaviour that only keeps the given Context.
 */
package unnamed;

import android.content.Context;

public class AnalyticsDataStoreImpl implements AnalyticsDataStore {
    private final Context context;

    public AnalyticsDataStoreImpl(Context context) {
        this.context = context;
    }
}
