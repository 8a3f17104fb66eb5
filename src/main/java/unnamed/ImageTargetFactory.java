/*
 * Maps the resource class requested for an ImageView load to a Glide view target. Exactly Bitmap
 * gets an ImageViewTarget, and Drawable or any subclass gets a DrawableImageViewTarget. Any other
 * class throws IllegalArgumentException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

public class ImageTargetFactory {
    @NonNull
    public <Z> ViewTarget<ImageView, Z> createTarget(@NonNull ImageView imageView, @NonNull Class<Z> cls) {
        // Bitmap is matched by equality, not assignability, while the Drawable check below also
        // accepts subclasses such as BitmapDrawable.
        if (Bitmap.class.equals(cls)) {
            return (ViewTarget<ImageView, Z>) new ImageViewTarget(imageView);
        }
        if (Drawable.class.isAssignableFrom(cls)) {
            return (ViewTarget<ImageView, Z>) new DrawableImageViewTarget(imageView);
        }
        throw new IllegalArgumentException("Unhandled class: " + cls + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
}
