/*
 * Adapts a Drawable to a Glide Resource. wrap turns null into null, the size is estimated from the
 * intrinsic dimensions, and recycle leaves the drawable untouched.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class DrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable> {
  private DrawableResource(Drawable drawable) {
    super(drawable);
  }

  @Nullable
  static com.bumptech.glide.load.engine.Resource<Drawable> wrap(@Nullable Drawable drawable) {
    if (drawable != null) {
      return new DrawableResource(drawable);
    }
    return null;
  }

  @NonNull
  @Override
  public Class<Drawable> getResourceClass() {
    return (Class<Drawable>) drawable.getClass();
  }

  /**
   * A drawable with no intrinsic size reports -1, so -1 by 50 gives -200 and the result falls to
   * 1. A 100 by 50 drawable gives 20000.
   */
  @Override
  public int getSize() {
    // Estimated at 4 bytes per pixel, at least 1.
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
