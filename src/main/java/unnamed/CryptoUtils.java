/*
 * String helpers: a blank check, null-safe trimming, and hex digests of text through
 * MessageDigest.
 */
package unnamed;

import android.text.TextUtils;

import com.sunflower.im.utils.Strings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils {

    /**
     * True for null, empty or whitespace-only input, because trim turns whitespace-only text into
     * an empty string.
     */
    public static boolean isBlank(String str) {
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim());
    }
    private static final String logTag = Strings.decode("");

    public static String toTrimmedString(Object obj) {
        if (obj == null) {
            obj = "";
        }
        return obj.toString().trim();
    }

    /**
     * Digests the input's bytes in the platform default charset. If the algorithm is unavailable,
     * it falls back to the decimal String.hashCode, so callers can get a result of a different
     * form.
     */
    public static String hashHex(String input) {
        String result;
        try {
            MessageDigest md = MessageDigest.getInstance(Strings.decode(""));
            byte[] array = md.digest(input.getBytes());
            result = toHexString(array);
        } catch (NoSuchAlgorithmException e) {
            result = String.valueOf(input.hashCode());
            e.printStackTrace();
        }
        return result;
    }

    public static final String toHexString(byte[] bytes) {
        StringBuffer hexBuff = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte into the range 0 to 255, and values below 16
            // get a leading zero; for example 0x0A becomes 0A.
            String temp = Integer.toHexString(0xFF & bytes[i]);
            if (temp.length() < 2) {
                hexBuff.append(0);
            }
            hexBuff.append(temp.toUpperCase());
        }
        return hexBuff.toString();
    }
}
