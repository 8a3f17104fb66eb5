/*
 * Process-wide singleton that tracks open DialogPage instances in two views: a map keyed by class
 * name for presence checks, and a list in order of addition whose last entry serves as the top
 * activity. It also holds one PageDialog, which showDialog creates over that top activity and
 * dismissDialog closes. A blocking flag is set by blockFor and cleared after a delay on the
 * main-thread handler. Pages enter through addDialog and leave through removeDialog, and
 * hasDialogs stays true until every registered class is removed.
 */
package com.zenrador.fission;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.common.page.PageDialog;
import com.zenrador.ga.dialog.DialogPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PageManager {
    private volatile static PageManager instance;
    private Handler handler;
    private boolean blocking;

    /**
     * Keyed by class name, so a second page of the same class replaces the first in the map while
     * both stay in the list.
     */
    private HashMap<String, DialogPage> dialogMap = new HashMap<>();
    private List<DialogPage> dialogStack = new ArrayList<>();

    private PageDialog dialog;

    private PageManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static PageManager getInstance() {
        if (instance == null) {
            synchronized (PageManager.class) {
                if (instance == null) {
                    instance = new PageManager();
                }
            }
        }
        return instance;
    }

    private void resetBlocking() {
        blocking = false;
    }

    public interface ShownCallback {
        void onShown();
    }

    /**
     * Returns true only when no page of dialogClass is registered and a callback is given, and
     * runs the callback synchronously before returning; a registered class or a null callback
     * gives false.
     */
    public boolean showIfAbsent(Class<?> dialogClass, ShownCallback callback) {
        if (dialogMap == null) {
            dialogMap = new HashMap<>();
        }
        DialogPage dialogPage = dialogMap.get(dialogClass.getName());
        if (dialogPage == null) {
            if (callback != null) {
                callback.onShown();
                return true;
            }
        }
        return false;
    }

    public void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(Activity activity, long delay) {
        // The new dialog is anchored to the top registered page when one exists and becomes the
        // one dismissDialog closes.
        dialog = new PageDialog(topActivity(activity));
        dialog.setDelay(delay).show();
    }


    public boolean isBlocking() {
        return blocking;
    }

    public void removeDialog(DialogPage dialogPage) {
        if (dialogMap == null) {
            dialogMap = new HashMap<>();
        }
        if (dialogStack == null) {
            dialogStack = new ArrayList<>();
        }
        if (dialogPage == null) {
            return;
        }
        // Removal by class name clears the map entry even if another page of the same class is
        // still in the list.
        dialogMap.remove(dialogPage.getClass().getName());
        dialogStack.remove(dialogPage);
    }

    public boolean hasDialogs() {
        return dialogMap != null && dialogMap.size() > 0;
    }

    /**
     * Negative times are made positive, so blockFor(-500) blocks for 500 ms; the flag stays set
     * until the delayed reset runs on the main thread.
     */
    public void blockFor(long relativeTime) {
        if (handler != null) {
            blocking = true;
            handler.postDelayed(() -> PageManager.this.resetBlocking(), Math.abs(relativeTime));
        }
    }


    public void setDialog(PageDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns the most recently added page, or the given activity when the list is empty; after
     * addDialog(a) and then addDialog(b) it returns b.
     */
    public Activity topActivity(Activity activity) {
        Activity current = null;
        synchronized (this) {
            try {
                if (dialogStack != null && dialogStack.size() > 0) {
                    current = dialogStack.get(dialogStack.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (current != null) {
            return current;
        } else {
            return activity;
        }

    }

    public void addDialog(DialogPage dialogPage) {
        if (dialogMap == null) {
            dialogMap = new HashMap<>();
        }
        if (dialogStack == null) {
            dialogStack = new ArrayList<>();
        }
        if (dialogPage == null) {
            return;
        }
        dialogMap.put(dialogPage.getClass().getName(), dialogPage);
        dialogStack.add(dialogPage);
    }
}
