/*
 * Shows a share sheet from a prepared ShareDialogBuilder: one tappable row per resolved app, then
 * a "more" row that opens the system chooser. An app row launches its target and reports through
 * DismissListener.onResult, whose first argument is what launch() returned. Leaving the sheet any
 * other way reports onResult(false, null). The answered flag keeps the result to at most one per
 * dismissal, and onDismiss always follows it. Call setDismissListener before the user can tap,
 * since rows read the listener only when clicked.
 */
package com.im.pro.share.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.pro.share.data.ActivityLauncher;
import com.zenrador.fission.R;

/** The share sheet: one row per app that takes the text, and "more" for the system's chooser. */
public class ShareDialog extends Dialog {
    public interface DismissListener {
        void onResult(boolean shared, ActivityLauncher launcher);

        void onDismiss();
    }

    private final Activity activity;
    private final ShareDialogBuilder built;
    private DismissListener dismissListener;
    private int shareType;
    private boolean answered;

    public ShareDialog(Activity activity, ShareDialogBuilder built) {
        super(activity);
        this.activity = activity;
        this.built = built;
        setTitle(built.title);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // Rows follow built.launchers, so build() must have run first; without it the list is the
        // empty initial one and only the "more" row appears.
        for (ActivityLauncher launcher : built.launchers) {
            list.addView(row(launcher.getLabel(), () -> answer(launcher.launch(), launcher)));
        }
        String more = activity.getString(R.string.share_fis_more);
        // The chooser path marks the sheet answered before dismissing, so no onResult is reported
        // for it; only the share listener hears, with the row's label.
        list.addView(row(more, () -> {
            answered = true;
            if (built.shareListener != null) {
                built.shareListener.onShare(more);
            }
            activity.startActivity(Intent.createChooser(built.sendIntent(), built.title));
            dismiss();
        }));
        setContentView(list);
        setOnDismissListener(d -> {
            if (!answered) {
                answer(false, null);
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    private TextView row(String label, Runnable action) {
        TextView row = new TextView(activity);
        row.setText(label);
        // Padding is in raw pixels, not density-scaled.
        row.setPadding(48, 32, 48, 32);
        row.setOnClickListener(v -> action.run());
        return row;
    }

    /**
     * answered is set before dismiss() because dismissing runs the dismiss listener, which would
     * otherwise report a second, failed result. Callbacks therefore come as onResult, then
     * onDismiss.
     */
    private void answer(boolean shared, ActivityLauncher launcher) {
        answered = true;
        if (dismissListener != null) {
            dismissListener.onResult(shared, launcher);
        }
        dismiss();
    }

    public ShareDialog setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareDialog setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }
}
