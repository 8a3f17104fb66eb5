package unnamed;

import com.im.fox.ad.style.Style;
import com.sunflower.im.ad.AdStrings;

import java.util.HashMap;
import java.util.Map;

/**
 * The class handling ad style settings
 */
public class AdStyleConfig {
    public long defaultTimeout = 10 * 1000;
    private Map<Style, Long> timeouts = new HashMap<Style, Long>();
    private Map<Style, String> ids = new HashMap<Style, String>();
    private Map<Style, String> params = new HashMap<Style, String>();

    /**
     * Set timeout for the specified ad style
     *
     * @param style the specify style
     * @param value timeout duration
     * @return current {@link AdStyleConfig}
     */
    public AdStyleConfig setTimeout(Style style, long value) {
        timeouts.put(style, value);
        defaultTimeout = value;
        return this;
    }

    /**
     * Get the customized parameter of the ad
     *
     * @param style the specify style
     * @return parameter value
     */
    public String getParam(Style style) {
        String result = "";
        if (params.containsKey(style)) {
            result = params.get(style);
        }
        AppLog.logDebug(AdStrings.decode(""), AdStrings.decode("") + style
                .getName() + AdStrings.decode("") + result);
        return result;
    }

    /**
     * Set the ad id for specified style
     *
     * @param style the specify style
     * @param value ad id value
     * @return current {@link AdStyleConfig}
     */
    public AdStyleConfig setId(Style style, String value) {
        ids.put(style, value);
        return this;
    }

    /**
     * Get timeout for the specified ad style
     *
     * @param style the specify style
     * @return timeout
     */
    public long getTimeout(Style style) {
        long result = 10 * 1000;
        if (timeouts.containsKey(style)) {
            result = timeouts.get(style);
        }
        return result;
    }

    /**
     * Set the customized parameter of the ad
     *
     * @param style the specify style
     * @param param parameter value
     * @return current {@link AdStyleConfig}
     */
    public AdStyleConfig setParam(Style style, String param) {
        params.put(style, param);
        return this;
    }
}
