/*
 * Contract for a view shown for an AdTask: create it in a parent, bind it, recycle it and release
 * it.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * ViewBinder interface
 */
public interface ViewBinder<WP extends AdTask> {
    void createView(ViewGroup parent, int resourceId);

    void bindView(WP adTask);

    void recycleView();

    void releaseView();
}
