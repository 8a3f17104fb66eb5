/*
 * Show strategy that adds nothing to AdShowStrategy; only code in the same package can construct
 * it.
 */
package unnamed;

/** Show state of a placement configured as clickable (interstitial). */
public class InterstitialAdStrategy extends AdShowStrategy {
    InterstitialAdStrategy(AdController2 adHolder) {
        super(adHolder);
    }
}
