/*
 * A callback reporting whether an operation succeeded, along with a string result.
 */
package unnamed;

public interface CompletionListener {
    void onComplete(boolean success, String data);
}
