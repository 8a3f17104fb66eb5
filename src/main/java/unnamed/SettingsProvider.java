/*
 * Contract for a settings source: its enabled flag, name, limit, timeout, priority and attribute
 * snapshot.
 */
package unnamed;

import com.sunflower.im.analytic.AnalyticStrings;

public interface SettingsProvider {
    /**
     * Interface fields are implicitly static final, so these two values are shared constants.
     */
    String sourceTag = AnalyticStrings.decode("");
    String sourceName = AnalyticStrings.decode("");

    boolean isEnabled();

    String getName();

    int getLimit();

    int getTimeout();

    AttributeStore getSnapshot();

    int getPriority();
    
}
