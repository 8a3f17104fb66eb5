/*
 * Holds request settings with built-in defaults that parseConfig overwrites from JSON, and
 * toString prints every field.
 */
package unnamed;

import com.sunflower.im.ad.AdStrings;

import org.json.JSONObject;

public class RemoteConfig3 extends BaseConfig {
    /**
     * The defaults hold until parseConfig reads a JSON object with the matching keys.
     */
    int maxRequests = 80;
    int retryCount = 10;
    int timeoutSeconds = 30;
    int intervalSeconds = 30;
    int batchSize = 5;
    int maxRetries = 2;
    String apiHost;
    String apiUrl;
    String cdnUrl;

    public RemoteConfig3() {
    }

    @Override
    public void parseConfig(int moduleId, JSONObject json) {
        // A null object leaves every field unchanged; moduleId is not read here.
        if (json != null) {
            // optInt falls back to the current value when a key is missing or not numeric, so JSON
            // holding only the batchSize key leaves maxRequests at 80.
            maxRequests = json.optInt(AdStrings.decode(""), maxRequests);
            retryCount = json.optInt(AdStrings.decode(""), retryCount);
            timeoutSeconds = json.optInt(AdStrings.decode(""), timeoutSeconds);
            intervalSeconds = json.optInt(AdStrings.decode(""), intervalSeconds);
            batchSize = json.optInt(AdStrings.decode(""), batchSize);
            maxRetries = json.optInt(AdStrings.decode(""), maxRetries);
            // The three strings start as null and stay null unless their keys are present.
            apiHost = json.optString(AdStrings.decode(""), apiHost);
            apiUrl = json.optString(AdStrings.decode(""), apiUrl);
            cdnUrl = json.optString(AdStrings.decode(""), cdnUrl);
        }
    }

    @Override
    public String toString() {
        // A null host or URL is printed as the text null between the quotes.
        return AdStrings.decode("") + maxRequests +
                AdStrings.decode("") + retryCount +
                AdStrings.decode("") + timeoutSeconds +
                AdStrings.decode("") + intervalSeconds +
                AdStrings.decode("") + batchSize +
                AdStrings.decode("") + maxRetries +
                AdStrings.decode("") + apiHost + '\'' +
                AdStrings.decode("") + apiUrl + '\'' +
                AdStrings.decode("") + cdnUrl + '\'' +
                '}';
    }
}
