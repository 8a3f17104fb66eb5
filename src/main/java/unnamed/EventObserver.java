/*
 * Callbacks through which the upload side tells the event queue which events it attempted and
 * which to drop, by id or by event object.
 */
package unnamed;

import java.util.List;

/** What the upload engine's thread does to the queue (EventQueue). */
public interface EventObserver {
    void onEventId(long id);

    void onUploadBatch(List<TaskEvent> events);

    void onSingleEvent(TaskEvent event);

    void onDeleteIds(long[] ids);

    void onDeleteBatch(List<TaskEvent> events);
}
