/*
 * Groups the ad-config key constants in a nested Ad class; private constructors stop both classes
 * from being instantiated.
 */
package unnamed;

/** Hidden key names of the ad config: placeholders, the hidden text is not restored. */
public final class ConfigKeys {
    private ConfigKeys() {}

    public static final class Ad {
        public static final String SECTION = "";
        public static final String STYLES = "";

        private Ad() {}
    }
}
