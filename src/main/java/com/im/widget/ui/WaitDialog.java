/*
 * Keeps at most one progress dialog in a static field. show first dismisses the current one, then
 * builds a dialog with a spinner and an optional cancel row, records it and shows it. Both the
 * dismiss listener and dismiss() clear the field, so isShowing reflects the latest dialog only.
 * Use it from the main thread, as Dialog requires.
 */
package com.im.widget.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The one progress dialog shown while an ad is awaited; it closes itself after its delay. */
public class WaitDialog {
    private static Dialog current;

    public static void show(long delayMillis, Activity activity, boolean cancelable, boolean skippable,
                            DialogInterface.OnDismissListener listener) {
        // The old dialog goes even when the new one can't be shown, and its own listener still
        // runs.
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new ProgressBar(activity));
        if (skippable) {
            TextView skip = new TextView(activity);
            skip.setText(android.R.string.cancel);
            skip.setOnClickListener(v -> dialog.dismiss());
            content.addView(skip);
        }
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(d -> {
            // A dialog closed after a newer one replaced it must not clear the newer one's slot.
            if (current == d) {
                current = null;
            }
            if (listener != null) {
                listener.onDismiss(d);
            }
        });
        current = dialog;
        dialog.show();
        // A delay of zero or less means no automatic close.
        if (delayMillis > 0) {
            content.postDelayed(() -> dialog.dismiss(), delayMillis);
        }
    }

    public static boolean isShowing() {
        return current != null && current.isShowing();
    }

    public static void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
