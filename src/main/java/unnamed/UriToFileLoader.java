/*
 * Glide model loader that turns a MediaStore content Uri into a File by reading the DATA column
 * for that Uri. handles() accepts only Uris that MediaUris recognises as MediaStore ones.
 * buildLoadData keys the load by the Uri and hands it to FilePathFetcher, which queries the
 * content resolver and reports either the file or a FileNotFoundException. FileFactory creates a
 * new loader from its stored context each time Glide asks it to build, and has nothing to tear
 * down.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;

public final class UriToFileLoader implements ModelLoader<Uri, File> {
    private final Context context;

    public UriToFileLoader(Context context) {
        this.context = context;
    }

    @Override
    public LoadData<File> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        // Width, height and options are ignored, so the cache key depends only on the Uri.
        return new LoadData<>(new ObjectKey(uri), new FilePathFetcher(context, uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return MediaUris.isMediaStoreUri(uri);
    }

    public static final class FileFactory implements ModelLoaderFactory<Uri, File> {
        private final Context context;

        public FileFactory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, File> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new UriToFileLoader(context);
        }

        @Override
        public void teardown() { }
    }


    private static class FilePathFetcher implements DataFetcher<File> {
        /**
         * Only the DATA column is requested, which holds the file's path.
         */
        private static final String[] PROJECTION = new String[] {MediaStore.Images.Media.DATA};
        private final Context context;
        private final Uri uri;

        FilePathFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super File> callback) {
            // query may return null; that case falls through to the empty-path failure below.
            Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
            String path = null;
            if (cursor != null) {
                try {
                    // Only the first row is read; an empty cursor leaves path null.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor.getString(columnIndex);
                    }
                } finally {
                    // Closed in finally, so the cursor is released even when getColumnIndexOrThrow
                    // throws.
                    cursor.close();
                }
            }
            // A null or empty path ends in onLoadFailed, whether it comes from a null cursor, no
            // rows or an empty column value.
            if (TextUtils.isEmpty(path)) {
                callback.onLoadFailed(
                        new FileNotFoundException("Failed to find file path for: " + uri));
            } else {
                callback.onDataReady(new File(path));
            }
        }

        /**
         * loadData runs its query to completion and keeps nothing open, so there is nothing to
         * release here.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        @NonNull
        public Class<File> getDataClass() {
            return File.class;
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            // LOCAL tells Glide the file came from the device, not from a remote source.
            return DataSource.LOCAL;
        }
    }
}
