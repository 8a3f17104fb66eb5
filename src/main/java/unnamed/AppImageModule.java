/*
 * Configures Glide for the app: a custom disk cache, plus model loaders, an encoder and a decoder
 * placed ahead of Glide's own. Glide calls applyOptions before it builds its instance, then
 * registerComponents once with the live Glide and its Registry.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import java.io.File;
import java.io.InputStream;

/** The app's Glide module, named in the manifest's GlideModule meta-data: puts the app's components before Glide's. */
public final class AppImageModule extends BaseGlideModule {

    /**
     * Replaces Glide's default disk cache factory with ImageDiskCache for every request.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new ImageDiskCache(context));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        ContentResolver resolver = context.getContentResolver();
        // Each prepend puts its component at the front of the list for that type pair, so the last
        // one prepended is tried first. For a Uri to InputStream load, the order is HttpUriLoader,
        // then AssetUriLoader, then UriLoader, then Glide's defaults. The stream encoder comes
        // from Glide's shared array pool so buffers are reused.
        registry.prepend(InputStream.class, new StreamEncoder(glide.getArrayPool()))
                .prepend(Uri.class, InputStream.class, new UriLoader.StreamFactory(resolver))
                .prepend(Uri.class, InputStream.class, new AssetUriLoader.AssetStreamFactory(context.getAssets()))
                .prepend(Uri.class, InputStream.class, new HttpUriLoader.Factory())
                .prepend(Uri.class, ParcelFileDescriptor.class, new UriLoader.ParcelFileDescriptorFactory(resolver))
                .prepend(Uri.class, ParcelFileDescriptor.class, new AssetUriLoader.AssetFileDescriptorFactory(context.getAssets()))
                .prepend(Uri.class, AssetFileDescriptor.class, new UriLoader.AssetFileDescriptorFactory(resolver))
                .prepend(Uri.class, File.class, new UriToFileLoader.FileFactory(context))
                .prepend(Drawable.class, Drawable.class, IdentityModelLoader.Factory.<Drawable>getFactoryInstance())
                .prepend(Drawable.class, Drawable.class, new DrawableResourceDecoder());
    }
}
