/*
 * Fixes an install time as a millisecond timestamp kept in two files, and reports hours and
 * calendar days elapsed since then, both counted from 1. getInstance builds one cached instance.
 * It reads the primary file and falls back to the backup. If neither holds a positive number, it
 * stores the caller's time in both files and marks the instance as just created. dayCountFor and
 * hourCountFor both go through getInstance, so the first call in a process decides the install
 * time, and all static paths lock on the class.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sunflower.im.utils.Strings;

import java.util.Calendar;

public final class InstallTracker {
    private static final String BACKUP_FILE = Strings.decode("");
    private static final String PRIMARY_FILE = Strings.decode("");
    /**
     * Set by the first getInstance call; later calls return it and ignore their time argument.
     */
    private static InstallTracker instance;
    /**
     * True only on an instance that has just written a fresh time; consumeJustCreated clears it,
     * so a single caller sees true.
     */
    boolean justCreated;
    long installTime;

    private InstallTracker(boolean justCreated, long installTime) {
        this.justCreated = justCreated;
        this.installTime = installTime;
    }

    public static synchronized int dayCountFor(Context context, long time) {
        int calendarDaysSince;
        synchronized (InstallTracker.class) {
            calendarDaysSince = getInstance(context, time).calendarDaysSince(time);
        }
        return calendarDaysSince;
    }

    private static synchronized void persistValue(Context context, String str) {
        synchronized (InstallTracker.class) {
            // The same value goes to both files so that readStoredTime can fall back to the second
            // when the first is empty.
            FileUtil.writeFile(context.getFilesDir().getPath(), PRIMARY_FILE, str, false);
            FileUtil.writeFile(context.getFilesDir().getPath(), BACKUP_FILE, str, false);
        }
    }

    public static synchronized int hourCountFor(Context context, long time) {
        int hoursSince;
        synchronized (InstallTracker.class) {
            hoursSince = getInstance(context, time).hoursSince(time);
        }
        return hoursSince;
    }

    public static synchronized InstallTracker getInstance(Context context, long time) {
        InstallTracker installTracker;
        synchronized (InstallTracker.class) {
            if (instance != null) {
                return instance;
            }
            // A stored time that parses to a positive value wins over the time passed in.
            long readStoredTime = readStoredTime(context);
            if (readStoredTime > 0) {
                instance = new InstallTracker(false, readStoredTime);
                installTracker = instance;
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(time);
                persistValue(context, stringBuffer.toString());
                instance = new InstallTracker(true, time);
                installTracker = instance;
            }
        }
        return installTracker;
    }

    private static long readStoredTime(Context context) {
        long parsed;
        long storedTime = 0;
        synchronized (InstallTracker.class) {
            String readFile = FileUtil.readFile(context.getFilesDir().getPath(), PRIMARY_FILE, false);
            // The backup is read only when the primary is empty or absent, not when its text fails
            // to parse. A primary holding "abc" yields 0 here, and getInstance then writes a fresh
            // time.
            if (TextUtils.isEmpty(readFile)) {
                readFile = FileUtil.readFile(context.getFilesDir().getPath(), BACKUP_FILE, false);
            }
            if (TextUtils.isEmpty(readFile)) {
                return 0;
            }
            try {
                parsed = Long.valueOf(readFile).longValue();
            } catch (Exception unused) {
                parsed = 0;
            }
            // Zero and negative values count as missing, so the caller treats them as no stored
            // time.
            if (parsed > 0) {
                storedTime = parsed;
            }
        }
        return storedTime;
    }

    /**
     * Returns the flag and clears it in one synchronized step, so two threads cannot both get
     * true.
     */
    public synchronized boolean consumeJustCreated() {
        boolean wasJustCreated;
        wasJustCreated = this.justCreated;
        this.justCreated = false;
        return wasJustCreated;
    }

    /**
     * Counts started hours, with the install hour as hour 1. Ninety minutes after install gives
     * 5400000 / 3600000 = 1, plus 1 = 2. Times at or before the install time give 1.
     */
    public int hoursSince(long time) {
        int hours = 1;
        if (time <= this.installTime) {
            return 1;
        }
        // For a gap too large for an int the cast can wrap below 1, and the check below then
        // returns 1.
        int elapsedHours = ((int) ((time - this.installTime) / 3600000)) + 1;
        if (elapsedHours >= 1) {
            hours = elapsedHours;
        }
        return hours;
    }

    /**
     * Truncates both times to local midnight in the default time zone and counts calendar days
     * inclusively. An install at 23:00 and a query at 01:00 the next day are one midnight apart,
     * which gives 2.
     */
    public int calendarDaysSince(long time) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(time);
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        Calendar installDay = Calendar.getInstance();
        installDay.setTimeInMillis(this.installTime);
        installDay.set(Calendar.HOUR_OF_DAY, 0);
        installDay.set(Calendar.MINUTE, 0);
        installDay.set(Calendar.SECOND, 0);
        installDay.set(Calendar.MILLISECOND, 0);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(Strings.decode(""));
        stringBuffer.append(installDay.getTime());
        AppLog.logDebugEmpty(stringBuffer.toString());
        StringBuffer stringBuffer2 = new StringBuffer();
        stringBuffer2.append(Strings.decode(""));
        stringBuffer2.append(current.getTime());
        AppLog.logDebugEmpty(stringBuffer2.toString());
        long currentDayMillis = current.getTimeInMillis();
        long installDayMillis = installDay.getTimeInMillis();
        int days = 1;
        if (currentDayMillis <= installDayMillis) {
            return 1;
        }
        // Rounding instead of truncating absorbs 23- or 25-hour days at daylight-saving changes;
        // 25 hours is about 1.04 days, which rounds to 1, giving 2.
        int elapsedDays = ((int) Math.round((currentDayMillis - installDayMillis) / 86400000.0)) + 1;
        if (elapsedDays >= 1) {
            days = elapsedDays;
        }
        return days;
    }
}
