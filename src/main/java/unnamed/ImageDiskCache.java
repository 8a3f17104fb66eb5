/*
 * Glide disk cache factory that puts its cache in the app's cache directory, under a named
 * subfolder if a name is given.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

public final class ImageDiskCache extends DiskLruCacheFactory {

  public ImageDiskCache(Context context) {
    // Uses DiskLruCacheFactory's default folder name and size.
    this(context, DEFAULT_DISK_CACHE_DIR, DEFAULT_DISK_CACHE_SIZE);
  }

  public ImageDiskCache(final Context context, final String diskCacheName, long diskCacheSize) {
    super(
        new DiskLruCacheFactory.CacheDirectoryGetter() {
          @Override
          public File getCacheDirectory() {
            // The directory is resolved when Glide asks for it, not when the factory is built.
            File cacheDirectory = context.getCacheDir();
            if (cacheDirectory == null) {
              return null;
            }
            // A null name puts cache files directly in the app cache directory.
            if (diskCacheName != null) {
              return new File(cacheDirectory, diskCacheName);
            }
            return cacheDirectory;
          }
        },
        diskCacheSize);
  }
}
