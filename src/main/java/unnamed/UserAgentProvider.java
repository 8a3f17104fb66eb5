/*
 * Returns a user agent string from the request string table; the first lookup is kept if the
 * second one throws.
 */
package unnamed;

import com.sunflower.im.request.RequestStrings;

public class UserAgentProvider {

    public  static String getUserAgent() {
        String ua = RequestStrings.get("");
        try {
            ua = RequestStrings.get("");
        } catch (Throwable ignore) {

        }
        return ua;
    }
}
