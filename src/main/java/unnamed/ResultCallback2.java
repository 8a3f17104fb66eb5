/*
 * Callback that receives a list of TaskEvent objects on success, or that list together with a
 * message on error.
 */
package unnamed;

import java.util.List;

public interface ResultCallback2 {
    void onSuccess(List<TaskEvent> events);
    void onError(List<TaskEvent> events,String message);
}
