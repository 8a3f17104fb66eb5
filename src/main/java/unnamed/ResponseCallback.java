/*
 * Reports a request outcome: the OkHttp response body on success, or a code string on failure.
 */
package unnamed;

import okhttp3.ResponseBody;

public interface ResponseCallback {
    void onSuccess(ResponseBody body);

    void onFailure(String code);
}
