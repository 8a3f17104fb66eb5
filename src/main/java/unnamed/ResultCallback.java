/*
 * Single-method callback that receives a TaskResult carrying a value of type T.
 */
package unnamed;

public interface ResultCallback<T> {
    void onResult(TaskResult<T> resource);
}
