/*
 * Encrypts a string with a javax.crypto Cipher. The key, IV, charset and transformation names are
 * decoded strings, and the ciphertext is returned as Base64 produced by Base64Util.
 */
package unnamed;

import com.sunflower.im.analytic.AnalyticStrings;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StringEncryptor {

    //数据加密
    private static String encryptWithKey(String key, String iv, String data) {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(AnalyticStrings.decode("")));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(AnalyticStrings.decode("")),
                    AnalyticStrings.decode(""));
            Cipher cipher = Cipher.getInstance(AnalyticStrings.decode(""));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            // doFinal encrypts the whole input in a single call, so the full plaintext and
            // ciphertext are held in memory at once.
            return Base64Util.encode(cipher.doFinal((data).getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String encrypt(String cont) {
        return encryptWithKey(AnalyticStrings.decode(""),
                AnalyticStrings.decode(""), cont);
    }

}
