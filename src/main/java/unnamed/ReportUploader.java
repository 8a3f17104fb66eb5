/*
 * Uploads a batch of TaskEvent records as one encrypted, signed POST and reports the outcome to a
 * ResultCallback2. upload turns each event into JSON through the message router, encrypts the
 * array text, signs it with a key and the current time, and posts it asynchronously. OkHttp then
 * calls onFailure or onResponse on this same object. The batch is kept in pendingItems between
 * upload and that callback, so one instance handles one batch at a time.
 */
package unnamed;

import android.text.TextUtils;

import com.sunflower.im.analytic.AnalyticStrings;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

public class ReportUploader implements Callback {

    /**
     * Set by upload and cleared once either network callback finishes; a second upload before then
     * replaces it.
     */
    private List<TaskEvent> pendingItems;
    private ResultCallback2 callback;
    private static String signKey = AnalyticStrings.decode("");

    public ReportUploader(ResultCallback2 callback) {
        this.callback = callback;
    }

    private void postBody(RequestBody requestBody, String signature, long timestamp) {
        // A new client is built for each upload, with 30-second connect and read timeouts and a
        // gzip interceptor on requests.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        builder.addInterceptor(new GzipRequestInterceptor());
        OkHttpClient okHttpClient = builder.build();
        Request.Builder request = new Request.Builder();
        String address = AnalyticsHub.getLocator().getDeviceInfoProvider().getUrl();
        // With no URL configured, the batch fails at once through onError, no request is made, and
        // pendingItems is not cleared on this path.
        if (TextUtils.isEmpty(address)) {
            AppLog.logError(AnalyticsHub.tag, AnalyticStrings.decode(""));
            if (callback != null) {
                callback.onError(pendingItems, AnalyticStrings.decode(""));
            }
            return;
        }
        AppLog.logDebug(AnalyticsHub.tag, AnalyticStrings.decode("") + address);
        // The timestamp and signature are appended to the URL, while the body carries only the
        // encrypted text.
        request.url(address + AnalyticStrings.decode("") + timestamp + AnalyticStrings.decode("") + signature)
                .addHeader(AnalyticStrings.decode(""), AnalyticStrings.decode(""));
        okHttpClient.newCall(request
                .post(requestBody)
                .build())
                .enqueue(this);

    }

    private JSONArray toJsonArray(List<TaskEvent> list) {
        MessageRouter router = AnalyticsHub.getLocator().getMessageRouter();
        JSONArray jsonArray = new JSONArray();
        // Null entries are skipped. Each event goes through dispatchJson before its payload is
        // read, so the array gets whatever payload the event holds after dispatch.
        for (TaskEvent item : list) {
            if (item != null) {
                router.dispatchJson(item);
                jsonArray.put(item.getPayload());
            }
        }
        return jsonArray;
    }

    public void upload(List<TaskEvent> list) {
        pendingItems = list;
        JSONArray array = toJsonArray(list);
        String content = array.toString();
        AppLog.logDebugStrings(AnalyticsHub.tag, AnalyticStrings.decode(""), content, AnalyticStrings.decode(""));
        // The signature covers the encrypted text, not the plain JSON, with the key placed before
        // and after the text and after the time.
        String encoded = StringEncryptor.encrypt(content);
        long currentTime = System.currentTimeMillis();
        String sig = DigestUtil.hash((signKey + encoded + signKey + currentTime + signKey).getBytes());
        AppLog.logDebugStrings(AnalyticsHub.tag, AnalyticStrings.decode(""), encoded, AnalyticStrings.decode(""));

        // The body has no media type and holds the encrypted string's bytes in the default
        // charset.
        postBody(RequestBody.create(null, encoded.getBytes()), sig, currentTime);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (AppLog.isLoggable()) {
            AppLog.logDebug(AnalyticsHub.tag, AnalyticStrings.decode("") + e);
        }
        if (callback != null) {
            callback.onError(pendingItems, e.getMessage());
        }
        // Cleared after the callback so the callback still sees the batch; a flush is then
        // requested from the device info provider.
        pendingItems = null;
        AnalyticsHub.getLocator().getDeviceInfoProvider().flush();
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (AppLog.isLoggable()) {
            AppLog.logDebug(AnalyticsHub.tag, AnalyticStrings.decode("") + response.code());
        }
        if (callback != null) {
            // Any status outside 200 to 299 goes to onError with the status code appended.
            if (response.isSuccessful()) {
                callback.onSuccess(pendingItems);
            } else {
                callback.onError(pendingItems, AnalyticStrings.decode("") + response.code());
            }
        }
        pendingItems = null;
        // Closing releases the response's connection; the body is never read.
        response.close();
    }
}
