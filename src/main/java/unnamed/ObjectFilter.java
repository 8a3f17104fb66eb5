package unnamed;

import androidx.annotation.Nullable;

/** Filter interface for object matching */
public interface ObjectFilter {
    boolean matches(@Nullable Object object);
}
