/*
 * Glide model loader that serves files from the app's asset folder, given as file URIs under
 * android_asset. Each of the two nested factories builds a loader and passes itself in as the
 * fetcher source. One factory yields a file-descriptor fetcher and the other a stream fetcher for
 * the same asset path.
 */
package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.signature.ObjectKey;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
	private static final int ASSET_PREFIX_LENGTH = 22;

	private final AssetManager assetManager;
	private final AssetFetcherFactory<Data> factory;

	public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
		this.assetManager = assetManager;
		this.factory = factory;
	}

	@Override public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height,
			@NonNull com.bumptech.glide.load.Options options) {
		String uri = model.toString();
		String assetUri = uri.substring(ASSET_PREFIX_LENGTH);
		// The full Uri, not the stripped path, is the cache key.
		return new LoadData<Data>(new ObjectKey(model), 
			factory.createFetcher(assetManager, assetUri));
	}

	@Override public boolean handles(@NonNull Uri model) {
		// Accepts only file URIs whose first path segment is android_asset; the empty-segments
		// check avoids an index error on a file URI with no path.
		return "file".equals(model.getScheme())
			&& !model.getPathSegments().isEmpty()
			&& "android_asset".equals(model.getPathSegments().get(0));
	}

	public static class AssetFileDescriptorFactory
		implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
		AssetFetcherFactory<ParcelFileDescriptor> {

		private final AssetManager assetManager;
		public AssetFileDescriptorFactory(AssetManager assetManager) {
			this.assetManager = assetManager;
		}

		@Override public DataFetcher<ParcelFileDescriptor> createFetcher(AssetManager assetManager,
				String assetPath) {
			return new FileDescriptorAssetPathFetcher(assetManager, assetPath);
		}

		@NonNull @Override public ModelLoader<Uri, ParcelFileDescriptor> 
		build(MultiModelLoaderFactory multiFactory) {
			return new AssetUriLoader<>(assetManager, this);
		}

		/**
		 * The factory holds nothing that needs releasing.
		 */
		@Override public void teardown() { }
	}

	public static class AssetStreamFactory
		implements ModelLoaderFactory<Uri, InputStream>,
		AssetFetcherFactory<InputStream> {

		private final AssetManager assetManager;
		public AssetStreamFactory(AssetManager assetManager) {
			this.assetManager = assetManager;
		}

		@NonNull @Override public ModelLoader<Uri, InputStream> build(
				MultiModelLoaderFactory multiFactory) {
			return new AssetUriLoader<>(assetManager, this);
		}

		@Override public void teardown() { }

		@Override public DataFetcher<InputStream> createFetcher(AssetManager assetManager,
				String assetPath) {
			return new StreamAssetPathFetcher(assetManager, assetPath);
		}
	}

	/**
	 * Lets the loader create a fetcher for a stripped asset path without knowing whether it yields
	 * descriptors or streams.
	 */
	public interface AssetFetcherFactory<Data> {
		DataFetcher<Data> createFetcher(AssetManager assetManager, String path);
	}
}
