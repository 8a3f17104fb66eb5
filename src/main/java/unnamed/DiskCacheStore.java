/*
 * Contract for a disk cache keyed by Glide keys: put hands a writer a file to fill, and
 * getCachedFile may return null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface DiskCacheStore {

  interface CacheWriter {
    boolean write(@NonNull File file);
  }
  void put(com.bumptech.glide.load.Key key, CacheWriter writer);
  @Nullable
  File getCachedFile(com.bumptech.glide.load.Key key);

  interface CacheFactory {

    @Nullable
    DiskCacheStore build();
  }
}
