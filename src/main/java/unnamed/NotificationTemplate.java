package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.Triple;

public interface NotificationTemplate {
    String getBigLayout();

    List<Triple<Integer, Integer, String>> getTypeEntries();

    Integer getBigBackground();

    Integer getPermanentButton();

    Integer getPermanentBackground();

    String getPermanentLayout();

    Integer getNormalBackground();

    String getNotificationTexts(Context context);

    int getPushButton();

    String getNormalLayout();
}
