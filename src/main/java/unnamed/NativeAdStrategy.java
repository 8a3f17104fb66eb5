package unnamed;

/** Show state of a placement configured as video-enabled (native). */
public class NativeAdStrategy extends AdLoadController2 {
    NativeAdStrategy(AdController2 adHolder) {
        super(adHolder);
    }
}
