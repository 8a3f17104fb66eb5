/*
 * Caches Glide LoadPaths by their data, resource and transcode classes. A null path is stored as a
 * shared empty sentinel, so "known to have no path" (isEmptyPath is true) differs from "not
 * cached" (get returns null). Lookups borrow one reusable MultiClassKey through an AtomicReference
 * to avoid an allocation per call. Every map access is synchronized on the map.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
  /**
   * Sentinel with a single DecodePath that has no decoders. It is compared only by equals in
   * isEmptyPath and is never used to decode.
   */
  private static final com.bumptech.glide.load.engine.LoadPath<?, ?, ?> emptyPath =
      new com.bumptech.glide.load.engine.LoadPath(
          Object.class,
          Object.class,
          Object.class, Collections.singletonList(
          new com.bumptech.glide.load.engine.DecodePath(
              Object.class,
              Object.class,
              Object.class,
              Collections.emptyList(),
              new IdentityResourceTranscoder(),
              null)), null);

  private final ArrayMap<com.bumptech.glide.util.MultiClassKey, com.bumptech.glide.load.engine.LoadPath<?, ?, ?>> loadPaths =
      new ArrayMap();
  private final AtomicReference<com.bumptech.glide.util.MultiClassKey> reusableKey = new AtomicReference();

  private com.bumptech.glide.util.MultiClassKey getKey(
      Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    // getAndSet(null) lends the key to one caller at a time. A concurrent caller finds null and
    // allocates its own, so two threads never mutate the same key.
    com.bumptech.glide.util.MultiClassKey key = this.reusableKey.getAndSet(null);
    if (key == null) {
      key = new com.bumptech.glide.util.MultiClassKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  public boolean isEmptyPath(@Nullable com.bumptech.glide.load.engine.LoadPath<?, ?, ?> path) {
    return emptyPath.equals(path);
  }

  public void put(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      @Nullable com.bumptech.glide.load.engine.LoadPath<?, ?, ?> path) {
    synchronized (this.loadPaths) {
      // Always a fresh key, because the map keeps it. Storing the reusable key would let later
      // lookups change an entry's key in place.
      com.bumptech.glide.util.MultiClassKey pathKey =
          new com.bumptech.glide.util.MultiClassKey(dataClass, resourceClass, transcodeClass);
      if (path == null) {
        path = emptyPath;
      }
      loadPaths.put(pathKey, path);
    }
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public <Data, TResource, Transcode> com.bumptech.glide.load.engine.LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    com.bumptech.glide.load.engine.LoadPath<Data, TResource, Transcode> result;
    com.bumptech.glide.util.MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
    synchronized (loadPaths) {
      result = (com.bumptech.glide.load.engine.LoadPath<Data, TResource, Transcode>)
          loadPaths.get(key);
    }
    // The key goes back to the slot only after the lookup has finished with it, since the next
    // getKey call overwrites its classes.
    reusableKey.set(key);
    return result;
  }
}
