/*
 * Minimal Glide target base, marked deprecated, that keeps only the Request handed to it and
 * leaves every load and lifecycle callback empty, so subclasses override just the ones they need.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;

@Deprecated
public abstract class AbstractImageTarget<Z> implements GlideTarget<Z> {

    /**
     * Null until setRequest is called; getRequest returns whatever was last set, including null.
     */
    private Request request;

    @Nullable
    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(@Nullable Request request) {
        this.request = request;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {

    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholderDrawable) {

    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholderDrawable) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
