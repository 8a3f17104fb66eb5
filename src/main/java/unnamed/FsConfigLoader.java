/*
 * Loads JSON configuration from raw resources, resources found by name, or assets, and keeps each
 * parsed object in one static map. loadWithFallback tries the cache first, by raw id and then by a
 * name read from a string resource. It then tries the raw resource, a resource looked up by that
 * name with or without the suffix, and finally an asset of that name. readJson parses the stream
 * text directly; if that fails, it parses the result of HexCodec.decode. getFsId reads an int from
 * the fwk config and remembers it once it is nonzero.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sunflower.im.utils.R;
import com.sunflower.im.utils.Strings;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** FS config file loading from raw resources or assets, with caching */
public class FsConfigLoader {
    private static final String suffix = Strings.decode("");
    private static final String fsIdKey;

    /**
     * Keys are raw ids as decimal strings, resource names or asset names. Only non-null objects
     * are stored, so a null get always means a miss.
     */
    private static HashMap<String, JSONObject> cache;

    /**
     * Zero means no id has been found yet, so the lookup is repeated on each call until a nonzero
     * id appears.
     */
    private static int fsId;

    static {
        Strings.decode("");
        fsIdKey = Strings.decode("");
        cache = new HashMap<>(20);
        fsId = 0;
    }

    @Nullable
    public static JSONObject loadByName(Context context, String name) {
        // A result of 0 counts as not found, and the name is retried with the suffix appended. The
        // cache entry is then stored under whichever name matched.
        int rawId = findResourceId(context, name);
        if (rawId == 0) {
            final String decorated = name + suffix;
            rawId = findResourceId(context, decorated);
            if (rawId == 0) {
                return null;
            }
            name = decorated;
        }

        // loadFromRaw also caches under the decimal id string, so a hit here ends up stored under
        // two keys.
        JSONObject json = loadFromRaw(context, rawId);

        if (json != null) {
            cache.put(name, json);
        }

        return json;
    }

    @Nullable
    public static JSONObject loadFromAssets(Context context, String name) {
        // The cache is consulted by asset name before the asset is opened.
        JSONObject json = cache.get(name);
        if (json != null) {
            return json;
        }

        JSONObject json2;
        try {
            InputStream is = context.getAssets().open(name);
            json2 = readJson(is);
        } catch (Exception e) {
            return null;
        }

        if (json2 != null) {
            cache.put(name, json2);
        }

        return json2;
    }

    @Nullable
    public static JSONObject loadFromRaw(Context context, int rawId) {
        // An id of 0 is treated as no resource, and the method returns before touching the cache.
        if (rawId == 0) {
            return null;
        }

        // The cache key is the id as text, for example id 42 becomes "42".
        String key = "" + rawId;
        JSONObject json = cache.get(key);
        if (json != null) {
            return json;
        }

        try {
            InputStream inputStream = context.getResources().openRawResource(rawId);
            // If openRawResource throws, the exception is swallowed below and json stays null.
            json = readJson(inputStream);

            if (json != null) {
                cache.put(key, json);
            }
        } catch (Exception e) {
        }

        return json;
    }

    public static JSONObject loadAdConfig(Context context) {
        return loadWithFallback(context, R.raw.fs_id_ad, R.string.fs_id_ad);
    }

    public static JSONObject loadFwkConfig(Context context) {
        return loadWithFallback(context, R.raw.fs_id_fwk, R.string.fs_id_fwk);
    }

    public static JSONObject loadClientConfig(Context context) {
        return loadWithFallback(context, R.raw.fs_id_client, R.string.fs_id_client);
    }

    public static JSONObject loadDefaultConfig(Context context) {
        return loadFwkConfig(context);
    }

    public static int getFsId(Context context) {
        if (fsId != 0) {
            return fsId;
        }

        int id = 0;
        JSONObject json = loadFwkConfig(context);
        if (json != null) {
            // optInt returns 0 when the key is missing or not numeric, which leaves fsId unset.
            id = json.optInt(fsIdKey);
        }

        if (id != 0) {
            fsId = id;
        }

        return id;
    }

    private static int findResourceId(Context context, String name) {
        return ResourceLookup.lookup(context, name, 10);
    }

    /**
     * Synchronized, so concurrent callers of the ad, fwk and client loaders do not parse the same
     * config at once.
     */
    private static synchronized JSONObject loadWithFallback(Context context, int rawRes, int stringRes) {
        final String key = "" + rawRes;
        JSONObject json = cache.get(key);
        if (json != null) {
            return json;
        }

        // If this name is empty, the name cache check is skipped, but loadByName and
        // loadFromAssets still run with it.
        final String name = context.getResources().getString(stringRes);
        if (!TextUtils.isEmpty(name)) {
            json = cache.get(name);
            if (json != null) {
                return json;
            }
        }

        json = loadFromRaw(context, rawRes);
        if (json != null) {
            return json;
        }

        json = loadByName(context, name);
        if (json != null) {
            return json;
        }

        return loadFromAssets(context, name);
    }

    private static synchronized JSONObject readJson(InputStream is) {
        JSONObject json = null;

        try {
            String str = StreamUtils.readString(is, "");
            // Empty text returns null without any parse attempt.
            if (TextUtils.isEmpty(str)) {
                return null;
            }

            try {
                json = new JSONObject(str);
            } catch (JSONException e) {
                // The text is passed through HexCodec.decode and parsed a second time. If that
                // parse also fails, the method returns null.
                str = HexCodec.decode(str);
                try {
                    json = new JSONObject(str);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return json;
    }
}
