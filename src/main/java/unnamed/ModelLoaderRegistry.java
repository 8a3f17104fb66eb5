package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Load data (resources/models) through a set of registered
 * data loader (resources/models).
 *
 */
public class ModelLoaderRegistry {

  private final ModelLoaderCache cache = new ModelLoaderCache();
  private final LoaderContext multiFactory;

  public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
    this(new LoaderContext(throwableListPool));
  }

  private ModelLoaderRegistry(@NonNull LoaderContext multiFactory) {
    this.multiFactory = multiFactory;
  }

  @NonNull
  private static <A> Class<A> classOf(@NonNull A model) {
    return (Class<A>) model.getClass();
  }

  @NonNull
  private synchronized <A> List<ModelLoader<A, ?>> getModelLoaders(@NonNull Class<A> modelClass) {
    List<ModelLoader<A, ?>> loaders = cache.get(modelClass);
    if (loaders == null) {
        loaders = Collections.unmodifiableList(multiFactory.getModelLoaders(modelClass));
        cache.put(modelClass, loaders);
    }
    return loaders;
  }

  @NonNull
  public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
    return multiFactory.getDataClasses(modelClass);
  }

  @NonNull
  public <A> List<ModelLoader<A, ?>> getModelLoaders(@NonNull A model) {
    List<ModelLoader<A, ?>> modelLoaders = getModelLoaders(classOf(model));
    int size = modelLoaders.size();
    List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
    boolean isEmpty = true;
    for (int i = 0; i < size; i++) {
      ModelLoader<A, ?> loader = modelLoaders.get(i);
      if (loader.handles(model)) {
        if (isEmpty) {
          filteredLoaders = new ArrayList<>(size - i);
          isEmpty = false;
        }
        filteredLoaders.add(loader);
      }
    }
    return filteredLoaders;
  }

  public synchronized <Model, Data> void append(@NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    multiFactory.append(modelClass, dataClass, factory);
    cache.clear();
  }

  private static class ModelLoaderCache {
    private final Map<Class<?>, CacheEntry<?>> entries = new HashMap<>();

    ModelLoaderCache() { }

    public <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
      CacheEntry<?> previous = entries.put(modelClass, new CacheEntry<Model>(loaders));
      if (previous != null) {
        throw new IllegalStateException("Already cached loaders for model: " + modelClass);
      }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
      CacheEntry<?> entry = entries.get(modelClass);
      return entry == null ? null : (List<ModelLoader<Model, ?>>) entry.loaders;
    }

    public void clear() {
      entries.clear();
    }

    private static class CacheEntry<Model> {
      final List<ModelLoader<Model, ?>>  loaders;

      public CacheEntry(List<ModelLoader<Model, ?>> loaders) {
        this.loaders = loaders;
      }
    }
  }
}
