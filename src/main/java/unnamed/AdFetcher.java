/*
 * Builds one GET of the configured URL with the group count as the groups query and runs it on a
 * worker thread. The parsed AdResponse and the status message are posted back to the main thread.
 * The URL is read again on each start, and each request uses a new OkHttpClient.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the waterfall config of one ad group from the ad-group config server named by the app's ad config
 * ("ad_group_config_url"), on the worker thread; the result comes back on the main thread.
 */
public class AdFetcher {
    public interface Listener {
        void onResult(AdResponse response, String message);
    }

    private final Context context;
    private int count;
    private Listener listener;

    public AdFetcher(Context context) {
        this.context = context;
    }

    public AdFetcher setCount(int count) {
        this.count = count;
        return this;
    }

    public AdFetcher setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        final String url = ModuleConfig.getConfig().optString("ad_group_config_url");
        ThreadPoster.postWorker(() -> {
            AdResponse response = null;
            String message = "";
            try {
                Request request = new Request.Builder().url(url + "?groups=" + count).build();
                try (Response reply = new OkHttpClient().newCall(request).execute()) {
                    message = reply.message();
                    // A non-success status or a missing body leaves the response null, while
                    // message keeps the HTTP reason phrase.
                    if (reply.isSuccessful() && reply.body() != null) {
                        response = AdResponse.fromJson(new JSONObject(reply.body().string()));
                    }
                }
            } catch (Exception e) {
                // Any exception, including bad JSON, yields a null response; the message is the
                // exception's text, or the word null when it has none.
                message = String.valueOf(e.getMessage());
            }
            final AdResponse result = response;
            final String resultMessage = message;
            ThreadPoster.postMain(() -> {
                // The listener is read when the main-thread post runs, so a listener set after
                // start still gets the result.
                if (listener != null) listener.onResult(result, resultMessage);
            });
        });
    }
}
