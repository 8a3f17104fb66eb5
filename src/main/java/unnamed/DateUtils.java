package unnamed;

import com.sunflower.im.utils.Strings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Date formatting utilities */
public final class DateUtils {
    private static final DateFormat dateFormat = new SimpleDateFormat(
            Strings.decode(""), DeviceVersion.getDeviceLocale());

    private static final String[] shortLabels = new String[]{
            Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode("")};

    private static final String[] longLabels = new String[]{
            Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode("")};

    private static final int[] emptyIds = new int[0];

    /** Check if two calendars represent the same day */
    public static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }

    /** Check if a timestamp represents today */
    public static boolean isTodayMillis(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return isToday(cal);
    }

    /** Convert milliseconds to Date */
    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /** Format a Date to string */
    public static String formatDate(Date date, DateFormat format) {
        return format.format(date);
    }

    /** Format milliseconds to string with the given format */
    public static String formatMillis(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** Format milliseconds with default format and device locale */
    public static String formatMillisDefault(long millis) {
        return formatMillis(millis, dateFormat);
    }

    /** Format with default dateFormat */
    public static String formatDefault(Date date) {
        return formatDate(date, dateFormat);
    }

    /** Check if a calendar represents today */
    public static boolean isToday(Calendar cal) {
        return isSameDay(Calendar.getInstance(), cal);
    }
}
