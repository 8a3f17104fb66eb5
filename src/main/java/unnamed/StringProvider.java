package unnamed;

import androidx.annotation.Nullable;

/**
 * A simple class that provides a Nullable string
 */
public interface StringProvider {

    @Nullable
    String provide();

}
