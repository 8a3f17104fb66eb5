/*
 * Base for pages tied to one Activity: it holds that activity and a main-thread Handler, posts
 * work onto that thread, and formats amounts with a decimal count read from DataStore. showOnce
 * asks the shared PageManager whether a dialog of the given class is registered; if none is, it
 * posts a task that dismisses the manager's current dialog and then runs the caller's action.
 * Posting happens only while both the activity and the handler are set.
 */
package com.zenrador.fission;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.text.DecimalFormat;

import unnamed.DataStore;
import unnamed.AppLog;

public class BasePage {
    protected Activity activity;
    protected Handler handler;

    /**
     * All five formatters are static and shared by every page, with patterns decoded through
     * StringHelper; formatAmount picks one by decimal count.
     */
    protected static DecimalFormat formatPlain =
            new DecimalFormat(StringHelper.decrypt(""));
    protected static DecimalFormat formatShort =
            new DecimalFormat(StringHelper.decrypt(""));
    protected static DecimalFormat formatLong =
            new DecimalFormat(StringHelper.decrypt(""));
    protected static DecimalFormat formatCompact =
            new DecimalFormat(StringHelper.decrypt(""));
    protected static DecimalFormat formatExact =
            new DecimalFormat(StringHelper.decrypt(""));
    static char[] digitBuffer = null;
    private static boolean useGrouping = false;
    private static char decimalSeparator = '.';


    public BasePage(Activity activity) {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * Picks a formatter from DataStore's decimal count: 0, 1, 2 and 4 each map to their own
     * formatter, and any other count, such as 3 or 5, falls back to formatCompact.
     */
    public static String formatAmount(double value) {
        DataStore ds = DataStore.getInstance();
        int count = ds.getDecimals();
        formatCompact.format(value);
        DecimalFormat formatter;
        switch (count) {
            case 0:
                formatter = formatPlain;
                break;
            case 1:
                formatter = formatShort;
                break;
            case 2:
                formatter = formatLong;
                break;
            case 4:
                formatter = formatExact;
                break;
            default:
                formatter = formatCompact;
        }
        return formatter.format(value);
    }

    /**
     * Dismisses the PageManager dialog first and only then runs the action; a null action still
     * dismisses.
     */
    private static void dismissAndRun(Runnable action) {
        PageManager.getInstance().dismissDialog();
        if (action != null) {
            action.run();
        }
    }

    /**
     * Defers dismiss-and-run to the main thread through post, so nothing happens when the page has
     * no activity or handler.
     */
    private void runAfterDismiss(Runnable action) {
        post(() -> BasePage.dismissAndRun(action));
    }

    public boolean checkActivity() {
        if (activity == null) {
            AppLog.logError(StringHelper.decrypt(""), StringHelper.decrypt(""));
            return false;
        }
        return true;
    }

    /**
     * Returns false without posting when the activity, handler or task is null; a delay of zero or
     * below posts at once, so 0 and -5 both go through handler.post.
     */
    public boolean postWithDelay(Runnable task, long delay) {
        if (activity != null && handler != null) {
            if (task == null) {
                return false;
            }
            if (delay > 0) {
                handler.postDelayed(task, delay);
            } else {
                handler.post(task);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false when there is no activity or PageManager already holds a dialog of clazz;
     * otherwise the callback schedules runAfterDismiss and true comes back.
     */
    public boolean showOnce(Class<?> clazz, Runnable successAction) {
        if (!checkActivity()) {
            return false;
        }
        return PageManager.getInstance().showIfAbsent(clazz, () -> runAfterDismiss(successAction));
    }

    public boolean isDialogShowing() {
        return PageManager.getInstance().hasDialogs();
    }

    public boolean post(Runnable task) {
        return postWithDelay(task, 0);
    }


}
