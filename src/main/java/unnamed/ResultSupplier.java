package unnamed;

import kotlin.Function;

public interface ResultSupplier<R> extends Function<R> {
    R invoke();
}
