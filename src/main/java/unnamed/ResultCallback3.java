/*
 * Generic callback that reports whether an operation succeeded, together with its data.
 */
package unnamed;

public interface ResultCallback3<T>{
    void onResult(boolean success, T data ) ;
}
