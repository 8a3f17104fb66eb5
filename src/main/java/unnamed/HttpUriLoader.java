/*
 * Glide model loader that accepts http and https Uris and delegates loading to a GlideUrl loader.
 * The Factory obtains that delegate from Glide's MultiModelLoaderFactory. buildLoadData converts
 * each Uri to a GlideUrl via its string form and passes width, height and options through
 * unchanged.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

public class HttpUriLoader implements ModelLoader<android.net.Uri, InputStream> {

    /**
     * Matching is exact and case-sensitive. A Uri whose scheme is "HTTP", or which has no scheme
     * so getScheme returns null, is not handled.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    /**
     * Factory for loading {@link InputStream}s from {@link Uri}s.
     */
    public static class Factory implements ModelLoaderFactory<android.net.Uri, InputStream> {
        @NonNull
        @Override
        public ModelLoader<android.net.Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() { }
    }

    private final ModelLoader<GlideUrl, InputStream> loader;

    public HttpUriLoader(ModelLoader<GlideUrl, InputStream> loader) {
        this.loader = loader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height,
                                               @NonNull com.bumptech.glide.load.Options options) {
        return loader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(@NonNull android.net.Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }
}
