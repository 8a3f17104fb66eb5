/*
 * Immutable pair of two strings whose implementation, with equals and hashCode, AutoValue
 * generates.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
abstract class KeyValuePair {
    static KeyValuePair create(String first, String second) {
        // The generated constructor throws NullPointerException when either argument is null.
        return new AutoValue_KeyValuePair(first, second);
    }

    @Nonnull
    public abstract String getFirst();

    @Nonnull
    public abstract String getSecond();
}
