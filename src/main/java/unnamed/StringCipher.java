/*
 * Callers create an instance and pass a key alongside the text.
 */
package unnamed;

/** Hidden-string holder: a placeholder that hands back the text it is given, unchanged. */
public final class StringCipher {
    public String decode(String data, String key) {
        return data;
    }
}
