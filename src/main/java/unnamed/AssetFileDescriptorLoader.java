/*
 * Glide data fetcher that opens a content URI as a read-only AssetFileDescriptor through the
 * ContentResolver. The LocalUriFetcher base class drives the fetch: it calls loadResource to open
 * the descriptor and later close to release it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;
import com.bumptech.glide.load.data.LocalUriFetcher;

public final class AssetFileDescriptorLoader extends LocalUriFetcher<AssetFileDescriptor> {
   public AssetFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
      super(contentResolver, uri);
   }

   @Override
   protected AssetFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
      // Mode "r" opens the descriptor read-only, and the provider may return null here.
      AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
      if (assetFileDescriptor != null) {
         return assetFileDescriptor;
      } else {
         // A null descriptor becomes a FileNotFoundException, so Glide sees a failed load instead
         // of receiving null data.
         throw new FileNotFoundException("FileDescriptor is null for: " + uri);
      }
   }

   @Override
   protected void close(AssetFileDescriptor assetFileDescriptor) throws IOException {
      assetFileDescriptor.close();
   }

   @Override
   @NonNull
   public Class<AssetFileDescriptor> getDataClass() {
      // Tells Glide which data type this fetcher yields, so it can choose matching decoders.
      return AssetFileDescriptor.class;
   }
}
