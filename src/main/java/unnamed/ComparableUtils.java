/*
 * Static entry point that forwards a null-tolerant comparison of two comparable values to
 * Comparables.
 */
package unnamed;

public final class ComparableUtils extends PlaceholderWrapper {
    public static <T extends Comparable<?>> int nullSafeCompare(final T c1, final T c2) {
        return Comparables.nullSafeCompare(c1, c2);
    }
}
