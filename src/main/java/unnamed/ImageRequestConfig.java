package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class ImageRequestConfig {
	private final BitmapPool bitmapPool;
	private final MemoryCache arrayPool;
	private final DecodeFormat decodeFormat;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ImageRequestConfig(MemoryCache arrayPool, BitmapPool bitmapPool,
			DecodeFormat format) {
		this.arrayPool = arrayPool;
		this.bitmapPool = bitmapPool;
		this.decodeFormat = format;
	}
}
