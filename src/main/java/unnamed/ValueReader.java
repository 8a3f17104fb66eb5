/*
 * Returns one decoded string. If decoding it throws, returns a default decoded before the try; a
 * failure while decoding that default is not caught.
 */
package unnamed;

import com.sunflower.im.business.BusinessStrings;

public class ValueReader {
    public static String readValue() {
        String defaultValue = BusinessStrings.decode("");
        try {
            return BusinessStrings.decode("");
        } catch (Throwable th) {
            return defaultValue;
        }
    }
}
