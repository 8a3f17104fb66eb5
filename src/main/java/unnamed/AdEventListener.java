/*
 * Receives the event builder on success or on error.
 */
package unnamed;

public interface AdEventListener {
    void onSuccess(EventBuilder builder);

    void onError(EventBuilder builder);
}
