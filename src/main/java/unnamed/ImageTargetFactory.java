package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ImageTargetFactory {
    @NonNull
    public <Z> ImageTarget<ImageView, Z> createTarget(@NonNull ImageView imageView, @NonNull Class<Z> cls) {
        if (Bitmap.class.equals(cls)) {
            return (ImageTarget<ImageView, Z>) new ImageViewTarget(imageView);
        }
        if (Drawable.class.isAssignableFrom(cls)) {
            return (ImageTarget<ImageView, Z>) new DrawableImageTarget(imageView);
        }
        StringBuffer stringBuffer = new StringBuffer("Unhandled class: ");
        stringBuffer.append(cls);
        stringBuffer.append(", try .as*(Class).transcode(ResourceTranscoder)");
        throw new IllegalArgumentException(stringBuffer.toString());
    }
}
