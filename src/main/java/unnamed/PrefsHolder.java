/*
 * Gives subclasses typed access to a KeyValueStore obtained from InstanceCache under a fixed name;
 * each accessor reads or writes under a fixed key.
 */
package unnamed;

import android.content.Context;

import com.im.fission.FissionStrings;

public class PrefsHolder {
    
    protected Context appContext;

    private KeyValueStore prefs;


    public PrefsHolder(Context context) {
        appContext = context;
        prefs = InstanceCache.getInstance(context, FissionStrings.get(""));
    }

    /**
     * Reads return 0 when the key has no stored value.
     */
    protected int readInt() {
        return prefs.getInt(FissionStrings.get(""), 0);
    }

    protected long readLong() {
        return prefs.getLong(FissionStrings.get(""), 0L);
    }

    protected void writeInt(int value) {
        prefs.putInt(FissionStrings.get(""), value);
    }

    protected void writeLong(long value) {
        prefs.putLong(FissionStrings.get(""), value);
    }

    protected void saveInt(int value) {
        prefs.putInt(FissionStrings.get(""), value);
    }

    protected int readCount() {
        return prefs.getInt(FissionStrings.get(""), 0);
    }
}
