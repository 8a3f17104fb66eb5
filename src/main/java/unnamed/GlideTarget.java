/*
 * Declares the callbacks a Glide load target receives as a LifecycleListener: load start, failure,
 * a ready resource and clearing, each with an optional drawable. It also declares size negotiation
 * through SizeReadyCallback and storage of the target's current request.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface  GlideTarget <R> extends com.bumptech.glide.manager.LifecycleListener {
  void onLoadStarted(@Nullable Drawable placeholder);
  void onLoadFailed(@Nullable Drawable errorDrawable);
  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);
  void onLoadCleared(@Nullable Drawable placeholder);
  void getSize(@NonNull SizeReadyCallback cb);
  void setRequest(@Nullable com.bumptech.glide.request.Request request);

  @Nullable
  com.bumptech.glide.request.Request getRequest();
  void removeSizeCallback(@NonNull SizeReadyCallback cb);
}
