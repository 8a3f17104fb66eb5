// Stand-in for the Facebook SDK's instrument files: JSON reports kept in the app's cache directory.
package com.facebook.internal.instrument;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class InstrumentUtility {
    private static File dir() {
        Context context = FacebookSdk.getApplicationContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "instrument");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    public static void writeFile(String name, String content) {
        File dir = dir();
        if (dir == null || name == null || content == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // a report that can't be kept is dropped
        }
    }

    public static boolean deleteFile(String name) {
        File dir = dir();
        return dir != null && name != null && new File(dir, name).delete();
    }

    public static JSONObject readFile(String name, boolean deleteOnException) {
        File dir = dir();
        if (dir == null || name == null) {
            return null;
        }
        File file = new File(dir, name);
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            if (deleteOnException) {
                file.delete();
            }
            return null;
        }
    }
}
