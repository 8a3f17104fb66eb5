package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class BaseGlideModule extends GlideModuleHook {
    public boolean isEnabled() {
        return true;
    }

    public void configure(@NonNull Context context, @NonNull GlideBuilder builder) { }

}
