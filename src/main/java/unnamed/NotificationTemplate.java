package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.Triple;

public interface NotificationTemplate {
    String getAdUnitId();

    List<Triple<Integer, Integer, String>> getBreakdownEntries();

    Integer getDisplayMode();

    Integer getHeight();

    Integer getPriority();

    String getPlacementId();

    Integer getRegion();

    String getUserAgent(Context context);

    int getWidth();

    String getOrientation();
}
