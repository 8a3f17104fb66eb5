/*
 * Keeps pending analytics events in three in-memory vectors by priority (first, second and
 * generic), mirrored in a HistoryStore keyed by each event's timestamp. createEvent adds an event
 * to both the vectors and the store. The EventObserver callbacks either count upload attempts by
 * raising retry counts or delete events from memory and storage. After every removal, refill()
 * reloads up to 1000 stored rows, but only when persistence is on and all three vectors are empty.
 * getEvents gives out copies of the leading entries of one priority for upload.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

import events.sdk.core.data.model.EventPriority;

public class EventQueue implements EventObserver {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built queue to other
     * threads.
     */
    private static volatile EventQueue instance;
    private Vector<TaskEvent> firstEvents;
    private Vector<TaskEvent> genericEvents;
    private HistoryStore historyStore;
    private boolean persistent;
    private Vector<TaskEvent> secondEvents;

    /**
     * refill runs at construction, so events already in storage are loaded before the first use.
     */
    private EventQueue(Context context, boolean persistent) {
        this.genericEvents = new Vector();
        this.firstEvents = new Vector();
        this.secondEvents = new Vector();
        this.historyStore = HistoryStore.getInstance(context);
        this.persistent = persistent;
        refill();
    }

    /**
     * Only the first call's context and persistent flag take effect; later calls get the same
     * instance whatever they pass.
     */
    public static EventQueue getInstance(Context context, boolean persistent) {
        if (instance == null) {
            synchronized (EventQueue.class) {
                if (instance == null) {
                    instance = new EventQueue(context, persistent);
                }
            }
        }
        return instance;
    }

    private void refill() {
        // Reloading only when every vector is empty keeps a reload from adding a second copy of
        // rows already in memory.
        if (this.persistent && totalCount() <= 0) {
            List<TaskEvent> rows = null;
            if (this.persistent) {
                // At most 1000 rows per refill; when more are stored, the rest come in on later
                // refills once memory is empty again.
                rows = this.historyStore.queryWithLimit(1000);
            }
            if (rows != null) {
                for (TaskEvent entry : rows) {
                    // A null row ends the whole refill, so the rows after it aren't loaded this
                    // time.
                    if (entry == null) {
                        return;
                    }
                    // Any priority other than FIRST and SECOND goes to the generic vector.
                    Vector<TaskEvent> store = entry.getType() == EventPriority.FIRST ? this.firstEvents : entry.getType() == EventPriority.SECOND ? this.secondEvents : this.genericEvents;
                    store.add(entry);
                }
            }
        }
    }

    /**
     * Raises the in-memory retry count first, then writes it to storage under the event's
     * timestamp; it returns the storage result, or false for null.
     */
    private boolean recordAttempt(TaskEvent entry) {
        if (entry != null) {
            entry.setRetryCount(entry.getRetryCount() + 1);
            return this.historyStore.updateRetryCount(entry.getTimestamp(), entry.getRetryCount());
        }
        return false;
    }

    /**
     * Returns a new vector, so later removals from the queue don't change it. With 5
     * second-priority events, amount 3 gives the first 3 and amount 0 gives none (subList(0,0)); a
     * negative amount or an unknown type also gives an empty result.
     */
    public Vector<TaskEvent> getEvents(EventPriority type, int amount) {
        Vector<TaskEvent> result = new Vector();
        if (amount < 0) {
            return result;
        }
        List subset;
        if (EventPriority.SECOND == type) {
            if (this.secondEvents.size() > amount) {
                subset = this.secondEvents.subList(0, amount);
            } else if (this.secondEvents.size() <= 0) {
                return result;
            } else {
                subset = this.secondEvents;
            }
            result.addAll(subset);
        } else if (EventPriority.FIRST == type) {
            if (this.firstEvents.size() > amount) {
                subset = this.firstEvents.subList(0, amount);
            } else if (this.firstEvents.size() <= 0) {
                return result;
            } else {
                subset = this.firstEvents;
            }
            result.addAll(subset);
        } else if (EventPriority.GENERIC == type) {
            if (this.genericEvents.size() > amount) {
                subset = this.genericEvents.subList(0, amount);
            } else if (this.genericEvents.size() <= 0) {
                return result;
            } else {
                subset = this.genericEvents;
            }
            result.addAll(subset);
        }
        return result;
    }

    /**
     * Null or empty lists are ignored; each event goes through onSingleEvent, so a refill can
     * happen after every single deletion.
     */
    public void onDeleteBatch(List<TaskEvent> entries) {
        if (entries != null && entries.size() != 0) {
            for (TaskEvent entry : entries) {
                onSingleEvent(entry);
            }
        }
    }

    /**
     * Removes nothing; it only counts one attempt per event. Unlike onDeleteBatch, it doesn't
     * check for a null list.
     */
    public void onUploadBatch(List<TaskEvent> entries) {
        for (TaskEvent entry : entries) {
            recordAttempt(entry);
        }
    }

    /**
     * The in-memory removal uses equals within the vector for the event's priority, but the
     * storage row is deleted by timestamp even if the event wasn't in memory; an event with an
     * unknown priority only loses its row.
     */
    public void onSingleEvent(TaskEvent entry) {
        if (entry == null) {
            return;
        }
        Vector list;
        if (entry.getType() == EventPriority.GENERIC) {
            list = this.genericEvents;
            list.remove(entry);
        } else if (entry.getType() == EventPriority.FIRST) {
            list = this.firstEvents;
            list.remove(entry);
        } else if (entry.getType() == EventPriority.SECOND) {
            list = this.secondEvents;
            list.remove(entry);
        }
        this.historyStore.deleteById(entry.getTimestamp());
        refill();
    }

    /**
     * Removes the first in-memory event whose timestamp equals the id, searching generic, then
     * first, then second; an unknown id does nothing. Returning right after the removal matters:
     * onSingleEvent changes the vector being iterated, and the fail-fast Vector iterator would
     * throw ConcurrentModificationException on the next step.
     */
    public void onEventId(long timestamp) {
        TaskEvent entry;
        Iterator it = this.genericEvents.iterator();
        while (it.hasNext()) {
            entry = (TaskEvent) it.next();
            if (entry != null && timestamp == entry.getTimestamp()) {
                onSingleEvent(entry);
                return;
            }
        }
        it = this.firstEvents.iterator();
        while (it.hasNext()) {
            entry = (TaskEvent) it.next();
            if (entry != null && timestamp == entry.getTimestamp()) {
                onSingleEvent(entry);
                return;
            }
        }
        Iterator it2 = this.secondEvents.iterator();
        while (it2.hasNext()) {
            entry = (TaskEvent) it2.next();
            if (entry != null && timestamp == entry.getTimestamp()) {
                onSingleEvent(entry);
                return;
            }
        }
    }

    // removes at most one entry per id, searching generic, then first, then second
    public void onDeleteIds(long[] timestamps) {
        if (timestamps != null && timestamps.length != 0) {
            // After a match, continue nextId drops the iterator that the removal made stale and
            // starts a fresh search for the next id.
            nextId:
            for (long timestamp : timestamps) {
                TaskEvent entry;
                Iterator it = this.genericEvents.iterator();
                while (it.hasNext()) {
                    entry = (TaskEvent) it.next();
                    if (entry != null && timestamp == entry.getTimestamp()) {
                        onSingleEvent(entry);
                        continue nextId;
                    }
                }
                it = this.firstEvents.iterator();
                while (it.hasNext()) {
                    entry = (TaskEvent) it.next();
                    if (entry != null && timestamp == entry.getTimestamp()) {
                        onSingleEvent(entry);
                        continue nextId;
                    }
                }
                Iterator it2 = this.secondEvents.iterator();
                while (it2.hasNext()) {
                    entry = (TaskEvent) it2.next();
                    if (entry != null && timestamp == entry.getTimestamp()) {
                        onSingleEvent(entry);
                        continue nextId;
                    }
                }
            }
        }
    }

    /**
     * Null JSON returns null and stores nothing. When the insert returns a negative id, the event
     * is still added to its vector, but with no timestamp set, and the method returns null.
     */
    public TaskEvent createEvent(EventPriority type, JSONObject jsonData) {
        if (jsonData == null) {
            return null;
        }
        TaskEvent ad = new TaskEvent(type, jsonData);
        // The id the store returns becomes the event's timestamp, the key used later for retry
        // updates and deletions.
        long timestamp = this.historyStore.insert(ad);
        (EventPriority.SECOND == type ? this.secondEvents : EventPriority.FIRST == type ? this.firstEvents : this.genericEvents).add(ad);
        if (timestamp >= 0) {
            ad.setTimestamp(timestamp);
            return ad;
        }
        return null;
    }

    /**
     * Unknown priorities count as 0.
     */
    public int countOfType(EventPriority type) {
        Vector<TaskEvent> list;
        if (EventPriority.SECOND == type) {
            list = this.secondEvents;
        } else if (EventPriority.FIRST == type) {
            list = this.firstEvents;
        } else if (EventPriority.GENERIC == type) {
            list = this.genericEvents;
        } else {
            return 0;
        }
        return list.size();
    }

    /**
     * refill compares this sum against zero.
     */
    public int totalCount() {
        return (this.genericEvents.size() + this.firstEvents.size()) + this.secondEvents.size();
    }
}
