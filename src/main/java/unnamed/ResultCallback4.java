/*
 * Single-method callback that receives a Kotlin Result holding either a value or a failure.
 */
package unnamed;

import kotlin.Result;

public interface ResultCallback4<T>
{
    void onResult(Result<T> result);
}
