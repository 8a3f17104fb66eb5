/*
 * A single static helper that turns a JSON object's text into a flat map.
 */
package com.selterix.utils;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Parses the game's parameter strings. */
public class SdkParseUtils {

    /**
     * A JSON object's fields as a map of their texts ("1", "true", "abc"), so it serves both String and Object
     * value maps. Empty or bad JSON gives an empty map.
     */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> str2Map(String json) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Every value is stored as its text. {"a":1,"b":true,"c":{"d":2}} gives "1",
                    // "true" and "{"d":2}", and a JSON null becomes the text null. The unchecked
                    // cast below therefore holds only for V of String or Object; other types fail
                    // where a value is read.
                    map.put(key, String.valueOf(object.get(key)));
                }
            } catch (Exception e) {
                // Bad JSON throws in the constructor before any key is read, so the map stays
                // empty.
                e.printStackTrace();
            }
        }
        return (Map<String, V>) map;
    }
}
