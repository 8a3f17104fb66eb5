/*
 * Maps each triple of data, resource and transcode classes to a list of registered resource
 * classes, with the map guarded by its own lock. Lookups reuse a single key object held in an
 * AtomicReference, so get usually allocates nothing.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassTripleCache {
    // A single key instance reused between lookups to avoid allocations.
    private final AtomicReference<com.bumptech.glide.util.MultiClassKey> reusableKey = new AtomicReference<>();
    private final ArrayMap<com.bumptech.glide.util.MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    public void put(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass,
            @NonNull List<Class<?>> registeredResourceClasses) {
        synchronized (cache) {
            cache.put(
                    new com.bumptech.glide.util.MultiClassKey(dataClass, resourceClass, transcodeClass),
                    registeredResourceClasses);
        }
    }

    @Nullable
    public List<Class<?>> get(
            @NonNull Class<?> dataClass, @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass) {
        List<Class<?>> result;
        // getAndSet(null) gives this call sole ownership of the shared key. A concurrent get then
        // sees null and builds its own key, so two threads never mutate one key.
        com.bumptech.glide.util.MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new com.bumptech.glide.util.MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }
        synchronized (cache) {
            // Returns null when this triple was never put.
            result = cache.get(key);
        }
        // Hands the key back for reuse. The map holds only keys created in put, so later mutation
        // of this key cannot change stored entries.
        reusableKey.set(key);
        return result;
    }
}
