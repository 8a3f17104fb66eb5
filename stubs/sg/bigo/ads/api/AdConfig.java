// Stand-in for the Bigo Ads SDK's init config (not served by any registry).
package sg.bigo.ads.api;

public class AdConfig {
    public static class Builder {
        /**
         * Ignores appId, unlike Bigo's builder.
         */
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public AdConfig build() {
            return new AdConfig();
        }
    }
}
