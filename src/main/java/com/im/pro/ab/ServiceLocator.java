/*
 * One process-wide instance holds a name-to-config map, two listener maps and a Clock, all guarded
 * by the instance lock, while network work runs on one worker thread, so the clock sync and config
 * requests run one at a time in the order queued. init must come first, because it sets the
 * context, prefs and server URL that the other calls rely on. Each config from the server replaces
 * the held one, the whole map is saved to prefs, and the listeners are copied under the lock and
 * called on the main thread.
 */
package com.im.pro.ab;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selterix.impl.ABListenerImpl;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppLog;
import unnamed.BaseConfig;
import unnamed.FsConfigLoader;
import unnamed.NtpTimeCallback;
import unnamed.SettingsLoader;
import unnamed.SuccessCallback;

/**
 * The A/B config, the server clock and the region. Configs are named: a key of the game ("eid") or a module id
 * (a placement's sortOrder); they come from the A/B server ({@code server_url}/ab of the fwk config), are kept in
 * prefs, and each arrival is handed to the listeners of its name on the main thread.
 */
public class ServiceLocator {
    private static final String TAG = "ServiceLocator";
    private static final String PREFS = "ab_configs";
    private static final String KEY_CONFIGS = "configs";
    private static final ServiceLocator instance = new ServiceLocator();

    private final Map<String, JSONObject> configs = new HashMap<>();
    private final Map<String, List<ABListenerImpl>> abListeners = new HashMap<>();
    private final Map<String, List<SuccessCallback>> moduleListeners = new HashMap<>();
    private final Clock clock = new Clock();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single daemon thread, so queued requests run strictly one after another.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, TAG);
        t.setDaemon(true);
        return t;
    });
    private Context context;
    private SharedPreferences prefs;
    private String serverUrl = "";

    public static ServiceLocator getInstance() {
        return instance;
    }

    /** Loads the kept configs, then asks the server for the time and all configs. */
    public synchronized void init(Context ctx) {
        // A repeat call with the same application context does nothing; a different context
        // reloads prefs over the held configs and asks the server again.
        if (context == ctx.getApplicationContext()) {
            return;
        }
        context = ctx.getApplicationContext();
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Missing or broken JSON in prefs parses to an empty object, so a bad store never stops
        // startup.
        JSONObject kept = parse(prefs.getString(KEY_CONFIGS, "{}"));
        for (Iterator<String> it = kept.keys(); it.hasNext(); ) {
            String key = it.next();
            configs.put(key, kept.optJSONObject(key));
        }
        JSONObject fwk = FsConfigLoader.loadFwkConfig(context);
        // Without a fwk config the URL is empty, and requests to "/ab" alone fail inside the
        // worker and are only logged.
        serverUrl = fwk == null ? "" : fwk.optString("server_url", "");
        // Queued before requestExperiment, so on the single worker the clock sync finishes first.
        worker.execute(clock::sync);
        requestExperiment(0);
    }

    public void addAbListener(String key, ABListenerImpl listener, boolean notifyNow) {
        JSONObject config;
        synchronized (this) {
            listenersOf(abListeners, key).add(listener);
            config = configs.get(key);
        }
        // The listener is kept even when no config is held yet and then waits for the next
        // arrival; with notifyNow a held config is posted to the main thread outside the lock.
        if (notifyNow && config != null) {
            mainHandler.post(() -> listener.onConfig(config));
        }
    }

    /** A module's listener: told (module, true) when the module's config arrives. */
    public void register(int module, SuccessCallback callback, boolean notifyNow) {
        boolean known;
        synchronized (this) {
            // Keyed by the module number as text, which is the key a config of that module arrives
            // under.
            listenersOf(moduleListeners, String.valueOf(module)).add(callback);
            known = configs.containsKey(String.valueOf(module));
        }
        if (notifyNow && known) {
            mainHandler.post(() -> callback.onSuccess(module, true));
        }
    }

    public synchronized JSONObject getAbConfig(String key) {
        return configs.get(key);
    }

    /** A module's config parsed into the given class; null while the module has none. */
    public <T extends BaseConfig> T get(int module, Class<T> type) {
        JSONObject config = getAbConfig(String.valueOf(module));
        if (config == null) {
            return null;
        }
        try {
            // The class needs an accessible no-argument constructor; any failure while building or
            // parsing is logged and gives null, the same as no config.
            T result = type.newInstance();
            result.parseConfig(module, config);
            return result;
        } catch (Exception e) {
            AppLog.logErrorThrowable(TAG, e);
            return null;
        }
    }

    /** The experiment a key's config belongs to ("exp_id"); 0, meaning all, while the key has no config. */
    public int getExperimentId(String key) {
        JSONObject config = getAbConfig(key);
        // A config without "exp_id" also gives 0.
        return config == null ? 0 : config.optInt("exp_id", 0);
    }

    /** Asks the A/B server for the configs of an experiment (0: all) and hands each to its listeners. */
    public void requestExperiment(int experimentId) {
        worker.execute(() -> {
            try {
                // The body carries the experiment id, the app's package name and the region; the
                // reply's top-level keys are config names, and entries that are not objects are
                // skipped.
                JSONObject request = new JSONObject().put("exp_id", experimentId)
                        .put("package", context.getPackageName()).put("region", getRegion());
                JSONObject reply = parse(http(serverUrl + "/ab", request.toString()));
                for (Iterator<String> it = reply.keys(); it.hasNext(); ) {
                    String key = it.next();
                    JSONObject config = reply.optJSONObject(key);
                    if (config != null) {
                        accept(key, config);
                    }
                }
            } catch (Exception e) {
                AppLog.logErrorThrowable(TAG, e);
            }
        });
    }

    /** The device's country: the SIM's, else the locale's (upper case). */
    public String getRegion() {
        String region = "";
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            region = tm == null ? "" : tm.getSimCountryIso();
        }
        // The SIM country is lower case ("us") and empty without a SIM, in which case the locale's
        // country is used; either way "us" ends up as "US".
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        return region == null ? "" : region.toUpperCase(Locale.US);
    }

    public Clock getNtpManager() {
        return clock;
    }

    public Clock getClock() {
        return clock;
    }

    /** The test switch "abtest": the device clock stands for the server clock. */
    public boolean usesLocalTime() {
        // The three methods below all return this one switch.
        return SettingsLoader.getBool("abtest");
    }

    public boolean useWallClock() {
        return usesLocalTime();
    }

    public boolean isEnabled() {
        return usesLocalTime();
    }

    private void accept(String key, JSONObject config) {
        List<ABListenerImpl> abs;
        List<SuccessCallback> modules;
        synchronized (this) {
            configs.put(key, config);
            // Rewriting the whole map on each arrival keeps prefs a mirror of the held configs;
            // apply() writes in the background.
            prefs.edit().putString(KEY_CONFIGS, new JSONObject(configs).toString()).apply();
            // Copies taken under the lock let delivery on the main thread iterate safely while new
            // listeners are added.
            abs = new ArrayList<>(listenersOf(abListeners, key));
            modules = new ArrayList<>(listenersOf(moduleListeners, key));
        }
        mainHandler.post(() -> {
            for (ABListenerImpl listener : abs) {
                listener.onConfig(config);
            }
            for (SuccessCallback callback : modules) {
                // Only numeric keys can have module listeners, since register keys by
                // String.valueOf(module), so parseInt only ever sees numbers here.
                callback.onSuccess(Integer.parseInt(key), true);
            }
        });
    }

    private static <L> List<L> listenersOf(Map<String, List<L>> map, String key) {
        // Creates and stores an empty list on first use, so a lookup from accept also leaves an
        // empty entry behind.
        List<L> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        return list;
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            // Unparseable text gives an empty object, so callers iterate nothing rather than fail.
            return new JSONObject();
        }
    }

    /** A GET (body null) or a JSON POST; the reply's text. */
    static String http(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each time out after 10 seconds.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // An error status (400 and above) throws from getInputStream, and the finally still
        // disconnects.
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    /** The server clock: the device clock plus the offset the server's time gave ({@code server_url}/time). */
    public class Clock {
        private final List<NtpTimeCallback> listeners = new ArrayList<>();
        /**
         * volatile because sync writes these on the worker while other threads read them.
         */
        private volatile long offset;
        private volatile boolean initialized;

        public void addListener(NtpTimeCallback listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
            // A listener added after a successful sync is told at once on the main thread; one
            // added earlier waits for the sync.
            if (initialized) {
                mainHandler.post(() -> listener.onNtpTimeGet(getCurrentTime()));
            }
        }

        public boolean isInitialized() {
            return initialized;
        }

        public long getCurrentTime() {
            return System.currentTimeMillis() + offset;
        }

        public long currentTimeMillis() {
            return getCurrentTime();
        }

        void sync() {
            try {
                long sent = System.currentTimeMillis();
                long server = parse(http(serverUrl + "/time", null)).getLong("time");
                long received = System.currentTimeMillis();
                // Assumes the server stamped its time halfway through the round trip. With sent
                // 1000, received 1200 and server 5100, the offset is 5100 + 100 − 1200 = 4000, so
                // a device time of 1200 reads as 5200.
                offset = server + (received - sent) / 2 - received;
                initialized = true;
            } catch (Exception e) {
                AppLog.logErrorThrowable(TAG, e);
                // On failure the offset keeps its old value (0 before any success) and no listener
                // is called.
                return;
            }
            List<NtpTimeCallback> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            // Each listener receives the time at which the post runs, not the time of the sync.
            mainHandler.post(() -> {
                for (NtpTimeCallback listener : copy) {
                    listener.onNtpTimeGet(getCurrentTime());
                }
            });
        }
    }
}
