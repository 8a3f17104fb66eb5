package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.Triple;

public interface AdInfoProvider {
    String getAdUnitId();

    List<Triple<Integer, Integer, String>> getBreakdownEntries();

    int getDisplayMode();

    Integer getHeight();

    Integer getPriority();

    String getPlacementId();

    String getRegion();

    String getUserAgent(Context context);

    int getWidth();

    int getOrientation();
}
