/*
 * Hashes a byte array with a digest algorithm whose name comes from AnalyticStrings, and returns
 * the first 16 digest bytes as 32 lowercase hex characters. hash passes through digestToChars,
 * which runs digestBytes and then toHexChars.
 */
package unnamed;

import com.sunflower.im.analytic.AnalyticStrings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtil
{
    private static final char[] HEX_DIGITS =
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
                    'f' };

    public static String hash(byte[] bytes)
    {
        return digestToHex(AnalyticStrings.get(""), bytes);
    }

    private static String digestToHex(String algorithm, byte[] message)
    {
        char[] digestChars = digestToChars(algorithm, message);
        return new String(digestChars);
    }

    // Hex-encodes the first 16 bytes into 32 characters
    private static char[] toHexChars(byte[] bytes)
    {
        char[] result = new char[32];
        // Each byte fills two slots: i steps by 2 and i/2 picks the byte. The mask after the shift
        // drops sign-extension bits, so byte 0xAB gives 'a' and then 'b'. The digest must be at
        // least 16 bytes long.
        for (int i = 0; i < 32; i += 2) {
            byte b = bytes[i / 2];
            result[i] = HEX_DIGITS[(b >>> 4) & 0xf];
            result[i + 1] = HEX_DIGITS[b & 0xf];
        }
        return result;
    }

    private static MessageDigest getMessageDigest(String algorithm)
    {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name becomes an unchecked IllegalStateException that wraps the
            // original cause.
            throw new IllegalStateException(AnalyticStrings.get("")
                    + algorithm + AnalyticStrings.get(""), e);
        }
    }

    private static char[] digestToChars(String algorithm, byte[] message)
    {
        return toHexChars(digestBytes(algorithm, message));
    }

    private static byte[] digestBytes(String algorithm, byte[] message)
    {
        MessageDigest messageDigest = getMessageDigest(algorithm);
        return messageDigest.digest(message);
    }
}
