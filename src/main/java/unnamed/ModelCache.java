/*
 * Keeps a size-bounded Glide LruCache that maps a model plus a width and height to a value. Keys
 * are CacheKey objects drawn from a shared pool. get borrows a key, looks up, and returns the key
 * to the pool at once. put leaves its key inside the cache until eviction hands it back through
 * onItemEvicted.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.util.LruCache;

import java.util.Queue;

/**
 * 模型缓存
 *
 * <p>通过缓存模型、宽度、高度到实际资源的映射，避免重复加载。
 *
 */
public class ModelCache<A, B> {
  private final LruCache<CacheKey<A>, B> cache;

  public ModelCache(long size) {
    cache =
        new LruCache<CacheKey<A>, B>(size) {
          @Override
          protected void onItemEvicted(@NonNull CacheKey<A> key, @Nullable B oldValue) {
            // Once the entry is evicted the map no longer refers to this key, so it goes back to
            // the pool for reuse.
            key.release();
          }
        };
  }

  /**
   * 放入模型到缓存
   * @param model 模型数据
   * @param width 资源宽度
   * @param height 资源高度
   * @param value 缓存值
   */
  public void put(A model, int width, int height, B value) {
    CacheKey<A> key = CacheKey.create(model, width, height);
    cache.put(key, value);
  }

  /**
   * 获取缓存模型
   * @param model 模型数据
   * @param width 资源宽度
   * @param height 资源高度
   * @return 缓存的资源，不存在则返回null
   */
  @Nullable
  public B get(A model, int width, int height) {
    CacheKey<A> key = CacheKey.create(model, width, height);
    B result = cache.get(key);
    // This borrowed key was never stored in the cache, so it can go back to the pool as soon as
    // the lookup is done.
    key.release();

    return result;
  }

  @VisibleForTesting
  static final class CacheKey<A> {
    /**
     * One queue serves keys of every model type; each poll and offer synchronizes on the queue
     * itself.
     */
    private static final Queue<CacheKey<?>> KEY_POOL = com.bumptech.glide.util.Util.createQueue(0);
    private int width;
    private int height;
    private A model;

    private CacheKey() {}

    private void init(A model, int width, int height) {
      this.model = model;
      this.width = width;
      this.height = height;
    }

    @SuppressWarnings("unchecked")
    static <A> CacheKey<A> create(A model, int width, int height) {
      CacheKey<A> result;
      synchronized (KEY_POOL) {
        result = (CacheKey<A>) KEY_POOL.poll();
      }
      if (result == null) {
        result = new CacheKey<A>();
      }
      // A pooled key still holds its previous fields until init overwrites them here.
      result.init(model, width, height);
      return result;
    }

    public void release() {
      synchronized (KEY_POOL) {
        KEY_POOL.offer(this);
      }
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof CacheKey) {
        CacheKey<?> other = (CacheKey<?>) o;
        return width == other.width && height == other.height && model.equals(other.model);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: height 2, width 3 and a model hash of 5 give (2*31+3)*31+5 = 2020. Equal keys
      // hash equally because equals compares the same three fields.
      int result = height;
      result = 31 * result + width;
      result = 31 * result + model.hashCode();
      return result;
    }
  }
}
