package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Bitmap target using ImageView.setImageBitmap
 */
public class ImageViewTarget extends BaseImageTarget<Bitmap> {

    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    protected void showBitmap(Bitmap bitmap) {
        this.view.setImageBitmap(bitmap);
    }
}
