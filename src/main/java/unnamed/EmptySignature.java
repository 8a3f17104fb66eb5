/*
 * A single shared Glide Key that writes nothing into the disk cache key digest, so it adds nothing
 * to any cache key.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {

	/**
	 * Created eagerly; the private constructor keeps it the only instance.
	 */
	private static final EmptySignature instance = new EmptySignature();

	private EmptySignature() {
	}

	@NonNull
	public static EmptySignature getInstance() {
		return instance;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
	}

	@Override
	public String toString() {
		return "EmptySignature";
	}
}
