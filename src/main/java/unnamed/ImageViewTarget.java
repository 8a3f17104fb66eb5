/*
 * Glide target that shows a loaded Bitmap by passing it straight to the wrapped ImageView's
 * setImageBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Bitmap target using ImageView.setImageBitmap
 */
public class ImageViewTarget extends com.bumptech.glide.request.target.ImageViewTarget<Bitmap> {

    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        this.view.setImageBitmap(bitmap);
    }
}
