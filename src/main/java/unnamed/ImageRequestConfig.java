/*
 * Bundles a MemoryCache, a Glide BitmapPool and a DecodeFormat, given at construction, with a
 * Handler bound to the main looper. All four fields are final and set once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class ImageRequestConfig {
	private final BitmapPool bitmapPool;
	private final MemoryCache memoryCache;
	private final DecodeFormat decodeFormat;

	/**
	 * Bound to the main looper, so anything posted through it runs on the UI thread whatever
	 * thread built this object.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ImageRequestConfig(MemoryCache memoryCache, BitmapPool bitmapPool,
			DecodeFormat format) {
		this.memoryCache = memoryCache;
		this.bitmapPool = bitmapPool;
		this.decodeFormat = format;
	}
}
