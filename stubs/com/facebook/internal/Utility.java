// Stand-in for the Facebook SDK's helpers the app calls: a debug log line, a JSON array as a list of strings.
package com.facebook.internal;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Utility {
    public static void logd(String tag, Exception e) {
        // Logs every time, where the Facebook SDK's logd logs only with debug enabled.
        Log.d(tag, e.getClass().getSimpleName() + ": " + e.getMessage());
    }

    public static List<String> convertJSONArrayToList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
