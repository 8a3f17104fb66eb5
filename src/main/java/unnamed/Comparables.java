package unnamed;

class Comparables {

    /**
     * Performs a null-safe comparison of two comparables.
     *
     * @param first the first object to compare (may be null)
     * @param second the second object to compare (may be null)
     * @return a negative int if first is less than second, zero if equal, positive if first > second
     * @param <T> a type that implements Comparable
     */
    public static <T extends Comparable<?>> int nullSafeCompare(T first, T second) {
        if (first == second) return 0;
        if (first == null) return -1;
        if (second == null) return 1;

        @SuppressWarnings("unchecked") Comparable<T> raw = (Comparable<T>) first;
        return raw.compareTo(second);
    }
}
