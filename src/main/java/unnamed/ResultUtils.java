/*
 * Returns the exception held by a failed Kotlin Result.
 */
package unnamed;

import kotlin.Result;

public final class ResultUtils {
    public static Throwable extractThrowable(Result.Failure result) {
        return result.exception;
    }
}
