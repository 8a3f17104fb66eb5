/*
 * A ResourceTranscoder whose input and output types are the same; it returns the given resource
 * unchanged, and one shared instance serves every type parameter.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public class IdentityResourceTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    private static final IdentityResourceTranscoder<?> INSTANCE = new IdentityResourceTranscoder<>();

    @Override
    @Nullable
    public Resource<Z> transcode(@NonNull Resource<Z> resource, @NonNull Options options) {
        return resource;
    }

    public static <Z> ResourceTranscoder<Z, Z> instance() {
        // The cast is unchecked, and it holds for any Z because transcode only hands back its own
        // argument.
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }
}
