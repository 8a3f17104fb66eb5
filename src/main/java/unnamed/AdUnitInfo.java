/*
 * Holds five ad-unit values that are set once in the constructor and exposed by getters. Each
 * getter reads a field whose name differs from its own: getSecret returns region, getToken returns
 * secret, getRegion returns theme.
 */
package unnamed;

public class AdUnitInfo {

    private String region;

    private String token;

    private String secret;

    private String theme;

    private Integer version;

    public AdUnitInfo(String token, String region) {
        // The second argument lands in the region field and is returned by getSecret. getToken,
        // getRegion and getVersion then return null.
        this(token, region, null, null, null);
    }

    public String getId() {
        return this.token;
    }

    public String getSecret() {
        return this.region;
    }

    public String getToken() {
        return this.secret;
    }

    public Integer getVersion() {
        return this.version;
    }

    public String getRegion() {
        return this.theme;
    }

    public AdUnitInfo(String token, String secret, String scheme, String theme, Integer version) {
        this.token = token;
        this.region = secret;
        this.secret = scheme;
        this.theme = theme;
        this.version = version;
    }
}
