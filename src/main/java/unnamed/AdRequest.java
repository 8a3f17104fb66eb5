/*
 * Holds the builder it was made from and exposes nothing else.
 */
package unnamed;

/** A built ad request: the builder's values, fixed. */
public class AdRequest {
    private final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
