/*
 * An immutable holder: the value is final and set once in the constructor.
 */
package unnamed;

/** What a task handed to a ResultCallback produced. */
public class TaskResult<T> {
    public final T value;

    public TaskResult(T value) {
        this.value = value;
    }
}
