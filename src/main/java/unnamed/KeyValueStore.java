package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.function.BiFunction;

/**
 * A named SharedPreferences file (made per prefix by InstanceCache).
 */
public class KeyValueStore {
    private final SharedPreferences prefs;

    public KeyValueStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return read(prefs::getInt, key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return read(prefs::getLong, key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return read(prefs::getFloat, key, defValue);
    }

    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return read(prefs::getString, key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    private static <T> T read(BiFunction<String, T, T> getter, String key, T defValue) {
        try {
            return getter.apply(key, defValue);
        } catch (ClassCastException e) {
            return defValue; // the key holds a value of another type
        }
    }
}
