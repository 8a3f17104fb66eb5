/*
 * Keeps the UnityAdapter passed at construction; init has an empty body.
 */
package unnamed;

public class ConfigHolder {

    private UnityAdapter config;

    public ConfigHolder(UnityAdapter config) {
        this.config = config;
    }

    public void init() {

    }
}
