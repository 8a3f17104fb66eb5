/*
 * Names the three kinds of tracked event that the upload engine tells apart.
 */
package tracker.core.event.model.types;

/** What the upload engine does with an event: START queues it for the next batch, STOP and COMPLETE queue it and upload now. */
public enum EventType {
    START, STOP, COMPLETE
}
