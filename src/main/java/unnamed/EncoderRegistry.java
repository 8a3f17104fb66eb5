/*
 * Maps data classes to Glide encoders in insertion order and looks one up for a requested class;
 * both methods synchronize on the registry instance.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * encoder registry
 *
 * */
public class EncoderRegistry {
  private final List<Entry<?>> entries = new ArrayList<>();

  @SuppressWarnings("unchecked")
  @Nullable
  public synchronized <Z> com.bumptech.glide.load.Encoder<Z> getEncoder(@NonNull Class<Z> dataClass) {

    // The first match wins, so an encoder appended for a supertype before a more specific one
    // shadows the specific one.
    for (Entry<?> entry : entries) {
      if (entry.handles(dataClass)) {
        return (com.bumptech.glide.load.Encoder<Z>) entry.encoder;
      }
    }
    return null;
  }

  public synchronized <Z> void append(@NonNull Class<Z> dataClass,
      @NonNull com.bumptech.glide.load.Encoder<Z> encoder) {
    entries.add(new Entry<>(dataClass, encoder));
  }

  private static final class Entry<T> {
    private final Class<T> dataClass;
    final com.bumptech.glide.load.Encoder<T> encoder;

    Entry(@NonNull Class<T> dataClass, @NonNull com.bumptech.glide.load.Encoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

    boolean handles(@NonNull Class<?> dataClass) {
      // True when the registered class is the queried class or a supertype of it; for example, an
      // entry for Object handles String.
      return this.dataClass.isAssignableFrom(dataClass);
    }
  }
}
