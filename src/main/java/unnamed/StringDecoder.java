/*
 * Static use only: the private constructor prevents instances.
 */
package unnamed;

/** Hidden-string holder: a placeholder that hands back the text it is given, unchanged. */
public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(String text) {
        return text;
    }
}
