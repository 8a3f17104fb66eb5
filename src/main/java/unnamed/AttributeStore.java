/*
 * Keeps string, number, boolean and date attributes in four separate concurrent maps and turns
 * them into a JSONObject. Every typed put first calls removeValue, which clears the key from
 * whichever map holds it, so a key moves between types instead of sitting in two maps. An empty
 * key or a null value then stores nothing, which makes a put with null a delete. putValue picks
 * the typed put by runtime class, and toJson walks all maps through an EntryVisitor, writing each
 * entry with the JSON overloads inherited from JsonWriterBase.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AttributeStore extends JsonWriterBase {
    private ConcurrentHashMap<String, String> stringValues = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Number> numberValues = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Boolean> booleanValues = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Date> dateValues = new ConcurrentHashMap<>();

    public interface EntryVisitor {
        void visitDate(String key, Date value);

        void visitBoolean(String key, Boolean value);

        void visitNumber(String key, Number value);

        void visitString(String key, String str);
    }

    public AttributeStore putString(String key, String str) {
        // Example: after putNumber("k", 5), putString("k", "a") removes the 5 first, so
        // getNumber("k") is null and getString("k") is "a".
        removeValue(key);
        if (!TextUtils.isEmpty(key) && str != null) {
            stringValues.put(key, str);
        }
        return this;
    }

    public Number removeNumber(String key) {
        Number num = null;
        // An empty or null key is stopped by this guard and yields null, so it never reaches
        // ConcurrentHashMap, which rejects null keys.
        if (!TextUtils.isEmpty(key)) {
            if (numberValues.containsKey(key)) {
                num = numberValues.remove(key);
            }
        }
        return num;
    }

    public void forEachEntry(EntryVisitor entryVisitor) {
        // Visits strings, then booleans, then numbers, then dates. ConcurrentHashMap key sets are
        // weakly consistent, so a key removed mid-walk can reach the visitor with a null value;
        // the visitor in toJson skips those.
        if (entryVisitor != null) {
            for (String key : stringValues.keySet()) {
                entryVisitor.visitString(key, stringValues.get(key));
            }
            for (String key : booleanValues.keySet()) {
                entryVisitor.visitBoolean(key, booleanValues.get(key));
            }
            for (String key : numberValues.keySet()) {
                entryVisitor.visitNumber(key, numberValues.get(key));
            }
            for (String key : dateValues.keySet()) {
                entryVisitor.visitDate(key, dateValues.get(key));
            }
        }
    }

    public String getString(String key) {
        // Unlike the put and remove methods, getters pass the key straight to ConcurrentHashMap,
        // which throws NullPointerException for a null key.
        return stringValues.containsKey(key) ? stringValues.get(key) : null;
    }

    public boolean hasBoolean(String key) {
        return booleanValues.containsKey(key);
    }

    public void putValue(String key, Object obj) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Null clears the key from all four maps. A non-null object of any other class, such as a
        // List, falls through every branch and leaves the existing value in place.
        if (obj == null) {
            removeString(key);
            removeBoolean(key);
            removeNumber(key);
            removeDate(key);
        } else {
            if ((obj instanceof String)) {
                putString(key, (String) obj);
            } else if ((obj instanceof Number)) {
                putNumber(key, (Number) obj);
            } else if ((obj instanceof Boolean)) {
                putBoolean(key, (Boolean) obj);
            } else if ((obj instanceof Date)) {
                putDate(key, (Date) obj);
            }
        }
    }

    public Date getDate(String key) {
        if (dateValues.containsKey(key)) {
            return dateValues.get(key);
        } else {
            return null;
        }
    }

    public AttributeStore putDate(String key, Date value) {
        removeValue(key);
        if (!TextUtils.isEmpty(key) && value != null) {
            dateValues.put(key, value);
        }
        return this;
    }

    public Object removeValue(String key) {
        // Returns the first value removed, checking strings, booleans, numbers, then dates;
        // because puts clear a key before storing it, the key is normally found in at most one
        // map.
        String string = removeString(key);
        if (string != null) {
            return string;
        }
        Boolean bool = removeBoolean(key);
        if (bool != null) {
            return bool;
        }
        Number number = removeNumber(key);
        if (number != null) {
            return number;
        }
        Date date = removeDate(key);
        if (date != null) {
            return date;
        }
        return null;
    }

    public boolean hasString(String key) {
        return stringValues.containsKey(key);
    }

    public AttributeStore putBoolean(String key, Boolean bool) {
        removeValue(key);
        if (!TextUtils.isEmpty(key) && bool != null) {
            booleanValues.put(key, bool);
        }
        return this;
    }

    public Boolean getBoolean(String key) {
        if (booleanValues.containsKey(key)) {
            return booleanValues.get(key);
        }
        return null;
    }

    public int getInt(String key, int defaultValue) {
        Number number = getNumber(key);
        // Only an Integer instance counts: with a Long 5 stored under the key, getInt(key, -1)
        // returns -1.
        return (number == null || !(number instanceof Integer)) ? defaultValue : number.intValue();
    }

    public Boolean removeBoolean(String key) {
        Boolean bool = null;
        if (!TextUtils.isEmpty(key)) {
            if (booleanValues.containsKey(key)) {
                bool = booleanValues.remove(key);
            }
        }
        return bool;
    }

    public String removeString(String key) {
        String string = null;
        if (!TextUtils.isEmpty(key)) {
            if (stringValues.containsKey(key)) {
                string = stringValues.remove(key);
            }
        }
        return string;
    }

    public Number getNumber(String key) {
        return numberValues.containsKey(key) ? numberValues.get(key) : null;
    }

    public AttributeStore putNumber(String key, Number value) {
        removeValue(key);
        if (!TextUtils.isEmpty(key) && value != null) {
            numberValues.put(key, value);
        }
        return this;
    }

    public Object getObject(String key) {
        // The raw type lets one variable hold any of the four maps. The lookup order here (string,
        // number, boolean, date) differs from removeValue's, which matters only if a key sits in
        // two maps.
        ConcurrentHashMap concurrentHashMap;
        if (stringValues.containsKey(key)) {
            concurrentHashMap = stringValues;
        } else if (numberValues.containsKey(key)) {
            concurrentHashMap = numberValues;
        } else if (booleanValues.containsKey(key)) {
            concurrentHashMap = booleanValues;
        } else if (dateValues.containsKey(key)) {
            concurrentHashMap = dateValues;
        } else {
            concurrentHashMap = null;
        }
        return concurrentHashMap != null ? concurrentHashMap.get(key) : null;
    }

    public boolean hasDate(String key) {
        return dateValues.containsKey(key);
    }

    public boolean hasNumber(String key) {
        return numberValues.containsKey(key);
    }

    public Date removeDate(String key) {
        Date date = null;
        if (!TextUtils.isEmpty(key)) {
            if (dateValues.containsKey(key)) {
                date = dateValues.remove(key);
            }
        }
        return date;
    }

    public JSONObject toJson() {
        final JSONObject jSONObject = new JSONObject();
        // The visitor calls AttributeStore.this.putX with the JSONObject as first argument,
        // reaching the JSON-writing overloads rather than this class's typed setters.
        forEachEntry(new EntryVisitor() {
            @Override
            public void visitDate(String key, Date date) {
                if (date != null) {
                    AttributeStore.this.putDate(jSONObject, key, date);
                }
            }

            @Override
            public void visitBoolean(String key, Boolean value) {
                if (value != null) {
                    AttributeStore.this.putBoolean(jSONObject, key, value);
                }
            }

            @Override
            public void visitNumber(String key, Number number) {
                if (number != null) {
                    AttributeStore.this.putNumber(jSONObject, key, number);
                }
            }

            @Override
            public void visitString(String key, String str) {
                if (str != null) {
                    AttributeStore.this.putString(jSONObject, key, str);
                }
            }
        });
        return jSONObject;
    }
}
