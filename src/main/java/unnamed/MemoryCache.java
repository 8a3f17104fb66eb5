/*
 * Contract for a Glide memory cache keyed by Key. Callers put and remove resources, register one
 * listener that is told of removed resources, and clear or trim the cache.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface MemoryCache {
  public interface ResourceRemovedListener {
    void onResourceRemoved(@NonNull Resource<?> removed);
  }

  @Nullable
  Resource<?> remove(@NonNull Key key);

  @Nullable
  Resource<?> put(@NonNull Key key, @Nullable Resource<?> resource);

  void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);

  void clearMemory();

  /**
   * How much to release for a given level is left to each implementation.
   */
  void trimMemory(int level);
}
