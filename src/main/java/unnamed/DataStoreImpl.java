package unnamed;

import android.content.Context;

public class DataStoreImpl implements DataStore2 {
    private final Context context;

    public DataStoreImpl(Context context) {
        this.context = context;
    }
}
