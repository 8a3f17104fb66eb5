/*
 * Base64 encoding without line breaks, plus AES encryption and decryption whose ciphertext travels
 * as Base64 text. encrypt and decrypt are inverses under the same key.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Base64 text of bytes, and AES over Base64 for the fission server's bodies. */
public class Base64Util {

    public static String encode(byte[] data) {
        // NO_WRAP leaves out line breaks, so the text fits in one JSON or header value.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encrypt(String text, String key) throws Exception {
        return encode(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String text, String key) throws Exception {
        // Undoes encrypt: Base64-decode, decrypt, then read the bytes as UTF-8.
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are the raw AES key, so it must be 16, 24 or 32 bytes long or init
        // throws.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
