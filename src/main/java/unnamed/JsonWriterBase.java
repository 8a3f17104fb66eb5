/*
 * Base for classes that build JSONObjects. Its helpers put a value under a key and print any
 * JSONException instead of rethrowing it, so a rejected value leaves that key unset and writing
 * goes on. Dates are stored as epoch milliseconds.
 */
package unnamed;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonWriterBase {
    public static long toEpochMillis(Date date) {
        return date.getTime();
    }

    protected void putNumber(JSONObject obj, String key, Number value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void putString(JSONObject obj, String key, String value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void putBoolean(JSONObject obj, String key, Boolean value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void putDate(JSONObject obj, String key, Date d) {
        try {
            // A null Date throws NullPointerException inside toEpochMillis, and this catch covers
            // only JSONException.
            obj.put(key, toEpochMillis(d));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
