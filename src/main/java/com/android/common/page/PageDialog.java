/*
 * Shows a dialog holding only a spinner, which the user cannot cancel; show() also tells
 * PageManager to block for the same delay and, when the delay is positive, posts the dialog's own
 * dismissal.
 */
package com.android.common.page;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.zenrador.fission.PageManager;

/** The progress shown while the fission server is asked; it closes itself after its delay. */
public class PageDialog extends Dialog {
    private long delay;

    public PageDialog(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
    }

    public PageDialog setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    @Override
    public void show() {
        if (getOwnerActivity() != null && getOwnerActivity().isFinishing()) {
            return;
        }
        super.show();
        PageManager.getInstance().blockFor(delay);
        // With a delay of 0 no dismissal is posted, so the dialog stays until dismiss() is called
        // elsewhere.
        if (delay > 0) {
            getWindow().getDecorView().postDelayed(this::dismiss, delay);
        }
    }

    @Override
    public void dismiss() {
        // The guard lets both the posted dismissal and an earlier manual dismiss run without
        // dismissing twice.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
