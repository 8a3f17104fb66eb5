/*
 * Keeps an install id and an advertising id in one KeyValueStore, which is fetched once and then
 * reused. getOrCreateId settles the install id in order: legacy preferences first, then a file
 * under the app's OBB directory, then a fresh random UUID. It writes the result back to the store
 * or the file. The advertising id is read through getCachedId. When it is absent, loadOrFetchId
 * fetches it from Google Play services' AdvertisingIdClient and saves it; resolveId and requestId
 * defer that fetch through MainThread.execute. All lookups share the cachedStore field, so the
 * first context passed to getPrefs decides which store is used.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.sunflower.im.utils.Strings;

import java.io.File;
import java.util.UUID;

public class DeviceIdStore {
    public static final String defaultKey = Strings.get("");

    static {
        Strings.get("");
        Strings.get("");
        Strings.get("");
        Strings.get("");
    }

    public static final String legacyDirName = Strings.get("");
    @Deprecated
    public static final String legacyPrefKey = Strings.get("");
    public static final String keyPrefix = Strings.get("");
    public static final String legacyIdKey = Strings.get("");
    public static final String storeName = Strings.get("");
    private static final String idPrefKey = Strings.get("");
    private static final String idKey = Strings.get("");
    private static final String fileName = Strings.get("");
    private static final String obbSubdir = Strings.get("");
    private static final String ADJUST_ADID_KEY = "adjust_adid";
    /**
     * Set on the first getPrefs call and never cleared, so later contexts get the same store.
     */
    private static KeyValueStore cachedStore;

    /**
     * Returns null when the key is missing, but returns an empty string if an empty value was
     * saved, so callers test with TextUtils.isEmpty.
     */
    public static String getCachedId(Context context) {
        KeyValueStore store = getPrefs(context);

        if (!store.contains(idKey)) {
            return null;
        } else {
            return store.getString(idKey, null);
        }

    }

    private static void deliverId(Context context, IdCallback callback) {
        String id = loadOrFetchId(context);
        if (callback != null) {
            callback.onIdResult(id);
        }
    }

    @SuppressLint("MissingPermission")
    public static String getHardwareIdStub(Context context) {
        return "";
    }

    /**
     * Writes the id only when the file is missing or empty, so this method never replaces an id
     * already on disk.
     */
    private static void persistIdToFile(Context context, String deviceId) {
        String baseDir = getObbDirPath(context);
        StreamUtils.ensureDir(baseDir);
        // The file name is the hex hash of fileName, the same path getOrCreateId reads, so both
        // methods meet on one file.
        String idFilePath = baseDir + File.separator + CryptoUtils.hashHex(fileName);
        if (TextUtils.isEmpty(StreamUtils.readText(idFilePath))) {
            StreamUtils.writeText(deviceId, idFilePath);
        }
    }

    /**
     * Example on a first run with nothing stored: migrateLegacyId returns "", the file is empty,
     * and a UUID is generated and stored under idPrefKey. On the next call migrateLegacyId finds
     * that id in the current store, and the else branch copies it into the file.
     */
    public static String getOrCreateId(Context context) {
        String migratedId = migrateLegacyId(context);
        String deviceId;

        if (TextUtils.isEmpty(migratedId)) {
            String baseDir = getObbDirPath(context);
            StreamUtils.ensureDir(baseDir);
            String idFilePath = baseDir + File.separator + CryptoUtils.hashHex(fileName);
            deviceId = StreamUtils.readText(idFilePath);

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = generateUuid(context);
            }

            storeId(context, deviceId);
        } else {
            deviceId = migratedId;
            persistIdToFile(context, deviceId);
        }
        return deviceId;
    }

    private static void storeId(Context context, String deviceId) {
        KeyValueStore store = getPrefs(context);
        store.putString(idPrefKey, deviceId);
    }


    /**
     * Never returns null. When no id is cached it answers "" at once and queues a fetch, so only a
     * later call can see the fetched id.
     */
    public static String resolveId(Context context) {
        String id = getCachedId(context);
        if (TextUtils.isEmpty(id)) {
            MainThread.execute(() -> prefetchId(context));
        }

        if (TextUtils.isEmpty(id)) {
            return "";
        }

        return id;
    }

    /**
     * Writes the key that getCachedId reads, so this value is what resolveId and requestId pick
     * up.
     */
    public static void saveId(Context context, String id) {
        KeyValueStore store = getPrefs(context);
        store.putString(idKey, id);
    }

    /** The Adjust device id, kept beside the advertising id. */
    public static void saveAdid(Context context, String adid) {
        getPrefs(context).putString(ADJUST_ADID_KEY, adid);
    }

    @TargetApi(11)
    private static String getObbDirPath(Context context) {
        return context.getApplicationContext().getObbDir() + File.separator + obbSubdir;
    }

    private static KeyValueStore getPrefs(Context context) {
        if (cachedStore != null) {
            return cachedStore;
        }
        cachedStore = InstanceCache.getInstance(context, storeName);
        return cachedStore;
    }

    /**
     * Yields "" whenever the class lookup fails, the call throws anything, or no id comes back; no
     * error reaches the caller.
     */
    private static String fetchAdvertisingId(Context context) {
        String advertisingId = "";
        try {
            Class.forName(Strings.get(""));
            AdvertisingIdClient.Info adInfo  = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (adInfo != null && adInfo.getId() != null) {
                advertisingId = adInfo.getId();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return advertisingId;
    }

    /**
     * A cached id is passed to the callback on the calling thread; otherwise the load and the
     * callback run later through MainThread.execute. A null callback only skips delivery.
     */
    public static void requestId(Context context, IdCallback callback) {
        String id = getCachedId(context);
        if (TextUtils.isEmpty(id)) {
            MainThread.execute(() -> deliverId(context, callback));
            return;
        }

        if (callback != null) {
            callback.onIdResult(id);
        }
    }

    /**
     * An empty fetch result is still saved, but getCachedId then returns "", so the next call
     * fetches again rather than treating it as final.
     */
    public static String loadOrFetchId(Context context) {
        String id = getCachedId(context);
        if (TextUtils.isEmpty(id)) {
            id = fetchAdvertisingId(context);
            saveId(context, id);
        }
        return id;
    }

    @SuppressLint("MissingPermission")
    public static String getSerialIdStub(Context context) {
        return "";
    }


    /**
     * Checks the default store's idPrefKey first, then legacyPrefKey. The first non-empty value is
     * copied into the current store and deleted from the old one, so it migrates only once. With
     * neither present, it returns the current store's value or "".
     */
    private static String migrateLegacyId(Context context) {
        KeyValueStore old = InstanceCache.getDefaultInstance(context);
        KeyValueStore current = getPrefs(context);
        String savedId = old.getString(idPrefKey, "");
        if (!TextUtils.isEmpty(savedId)) {
            current.putString(idPrefKey, savedId);
            old.remove(idPrefKey);
            return savedId;
        }

        savedId = old.getString(legacyPrefKey, "");
        if (!TextUtils.isEmpty(savedId)) {
            current.putString(idPrefKey, savedId);
            old.remove(legacyPrefKey);
            return savedId;
        }

        return getPrefs(context).getString(idPrefKey, "");
    }

    private static void prefetchId(Context context) {
        loadOrFetchId(context);
    }

    /**
     * The context is unused; each call returns a new random 36-character UUID string.
     */
    private static String generateUuid(Context context) {
        return UUID.randomUUID().toString();
    }

    public interface IdCallback {
        void onIdResult(String id);
    }
}
