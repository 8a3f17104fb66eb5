/*
 * Wraps one shared StringCipher behind a static decode helper.
 */
package unnamed;

public final class StringCodec {
    public static final StringCipher codec = new StringCipher();

    public static String decode(String data) {
        return codec.decode(data, "");
    }
}
