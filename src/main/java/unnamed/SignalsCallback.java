/*
 * A success gives all collected signals as one string, and a failure gives an error text.
 */
package unnamed;

/** Result of a SCAR signal collection. */
public interface SignalsCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
