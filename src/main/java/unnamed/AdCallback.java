/*
 * Delivers either a parsed ad response or an error type.
 */
package unnamed;

/** Result of an ad-group config load (AdLoadHandler). */
public interface AdCallback {
    void onSuccess(AdResponse response);

    void onFailure(EventType error);
}
