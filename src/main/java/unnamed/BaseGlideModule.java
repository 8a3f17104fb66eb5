/*
 * A Glide module base that reports itself enabled and leaves the GlideBuilder options unchanged,
 * for subclasses to override.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class BaseGlideModule extends GlideModuleHook implements com.bumptech.glide.module.GlideModule {
    public boolean isEnabled() {
        return true;
    }

    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) { }

}
