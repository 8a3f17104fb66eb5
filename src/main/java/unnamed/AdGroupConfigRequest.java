/*
 * Sends one ad-group config request asynchronously on a shared client with 15-second connect and
 * read timeouts. send joins the group ids with commas, adds the full flag as 1 or 0 and adds the
 * stored timestamp. It then reports either onBatch with the body, or onResult with an empty body
 * and an error text. The callback must be set before send.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One ad-group config request: GET the config server's URL with the groups, full or single load,
 * and the timestamp of the config the app holds. The answer goes to the ConfigRequestCallback.
 */
public class AdGroupConfigRequest {
    /**
     * Static, so every request shares one client and its 15-second limits.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private final Context context;
    /**
     * Defaults to empty, which sends an empty groups parameter.
     */
    private int[] adGroups = new int[0];
    private boolean fullLoad;
    private ConfigRequestCallback callback;

    public AdGroupConfigRequest(Context context) {
        this.context = context;
    }

    public static int getTimestamp() {
        return (int) TimestampStore.instance.getTimestamp();
    }

    public AdGroupConfigRequest setAdGroups(int[] adGroups) {
        this.adGroups = adGroups;
        return this;
    }

    public AdGroupConfigRequest setFullLoad(boolean fullLoad) {
        this.fullLoad = fullLoad;
        return this;
    }

    public AdGroupConfigRequest setCallback(ConfigRequestCallback callback) {
        this.callback = callback;
        return this;
    }

    public void send() {
        final List<Integer> groups = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (int id : adGroups) {
            groups.add(id);
            // Example: groups 3, 7 and 9 become the query value 3,7,9, with no leading or trailing
            // comma.
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        // The URL is loaded again from the app config on every send. A missing or unparseable URL
        // reports an error without any network call.
        HttpUrl url = HttpUrl.parse(AdGroupConfig.load(context).serverUrl);
        if (url == null) {
            callback.onResult("", groups, fullLoad, "no config server url");
            return;
        }
        Request request = new Request.Builder().url(url.newBuilder()
                .addQueryParameter("groups", ids.toString())
                .addQueryParameter("full", fullLoad ? "1" : "0")
                .addQueryParameter("ts", String.valueOf(getTimestamp()))
                .build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult("", groups, fullLoad, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // The callback runs on OkHttp's callback thread, not on the main thread.
                        callback.onBatch(response.body().string(), groups, fullLoad);
                    } else {
                        callback.onResult("", groups, fullLoad, "http " + response.code());
                    }
                } finally {
                    // Closing in finally releases the response whether the body was read or the
                    // status was an error.
                    response.close();
                }
            }
        });
    }
}
