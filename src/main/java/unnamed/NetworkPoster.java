/*
 * Sends encrypted JSON POSTs with OkHttp and hands the decrypted replies to a PostCallback, and
 * also offers a plain GET helper. post logs the body and returns false without sending when no
 * network is available. Otherwise it encrypts the body through Base64Util, builds headers and body
 * through HeaderFactory, and enqueues the call on a new client with 30-second timeouts.
 * ResponseHandler runs on OkHttp's callback thread. It treats an empty reply as failure, removes
 * every occurrence of a decoded string from the reply, and decrypts the rest before calling
 * onSuccess.
 */
package unnamed;

import android.text.TextUtils;

import com.im.fission.FissionStrings;

import defpackage.HeaderFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkPoster {
    public static final String encryptionKey = FissionStrings.decode("");
    /**
     * Shared with subclasses for GETs. Each request builds its own OkHttpClient.
     */
    protected final FileClient client = new FileClient();

    /** A plain GET whose body goes to the callback (ReportManager's file download). */
    static class FileClient {
        void request(String url, ResponseCallback callback) {
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure(e.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // A non-2xx reply reports its status code as text, so a 404 gives "404". On
                    // success the callback gets the unread ResponseBody, and with it the job of
                    // consuming or closing it.
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onFailure(String.valueOf(response.code()));
                    }
                }
            });
        }
    }

    class ResponseHandler implements Callback {

        final PostCallback callback;

        ResponseHandler(PostCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            this.callback.onFailure(FissionStrings.decode("") + e.getLocalizedMessage());
        }

        @Override
        public void onResponse(Call call, Response response) {
            String responseText = null;
            try {
                // string() reads the whole body. If it throws, responseText stays null and the
                // empty check below turns that into onFailure.
                responseText = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(responseText)) {
                this.callback.onFailure(FissionStrings.decode(""));
                return;
            }
            try {
                this.callback.onSuccess(Base64Util.decrypt(responseText.replace(FissionStrings.decode(""), ""), FissionStrings.decode("")));
            } catch (Exception e2) {
                this.callback.onFailure(e2.getLocalizedMessage());
            }
        }
    }

    protected boolean post(String url, String requestBodyJson, PostCallback callback) {
        AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + requestBodyJson);
        if (ConnectivityUtils.isNetworkAvailable(FissionManager.getInstance().getContext())) {
            try {
                // If encryption throws, the exception is printed and requestBodyJson keeps its
                // plain value, which is then sent.
                requestBodyJson = Base64Util.encrypt(requestBodyJson, encryptionKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // HeaderFactory receives the text after the encryption step, the same text that
            // becomes the body.
            Headers header = HeaderFactory.createHeaders(requestBodyJson, true);
            RequestBody body = HeaderFactory.createBody(requestBodyJson);
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
            // headers(header) replaces the builder's whole header set, and addHeader then appends
            // one more. Swapping the two calls would drop the added header.
            client.newCall(new Request.Builder().url(url).headers(header).addHeader(FissionStrings.decode(""), FissionStrings.decode("")).post(body).build()).enqueue(new ResponseHandler(callback));
            // true means only that the call was enqueued. The result arrives later through the
            // callback.
            return true;
        }
        AppLog.logError(FissionStrings.decode(""), FissionStrings.decode(""));
        // The callback is not invoked on this path, so callers learn of the missing network only
        // from this false return.
        return false;
    }
}
