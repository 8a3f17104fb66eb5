package unnamed;

/** Show state of a placement configured as video-enabled (native). */
public class NativeAdStrategy extends AdShowStrategy {
    NativeAdStrategy(AdController2 adHolder) {
        super(adHolder);
    }
}
