package unnamed;

/** Show state of a placement configured as clickable (interstitial). */
public class InterstitialAdStrategy extends AdLoadController2 {
    InterstitialAdStrategy(AdController2 adHolder) {
        super(adHolder);
    }
}
