/*
 * Inflates its layout and adds itself over the activity's content as soon as it is built; its
 * buttons remove it and report through the listener. Call setCount before setListener, because
 * setListener reports onShow with the count already stored and only while the panel is attached.
 */
package com.android.common.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrador.fission.R;

/** A panel over the game telling how many shares are left today, with two ways to share. */
public class NotifyParentView extends FrameLayout {
    public interface OnChoiceListener {
        void onShow(int flag);

        void onDismiss(int action);

        void onChoice(int notifyFlag);
    }

    private OnChoiceListener listener;
    private int count;

    public NotifyParentView(Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.share_notify_parent, this, true);
        // Choice codes: 1 for the OK button, 2 for the other share button; close dismisses with
        // action 0 and makes no choice.
        findViewById(R.id.share_btn_ok).setOnClickListener(v -> choose(1));
        findViewById(R.id.share_btn_other).setOnClickListener(v -> choose(2));
        findViewById(R.id.share_close).setOnClickListener(v -> dismiss(0));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Without a content view the panel is never attached, and setListener then never calls
        // onShow.
        if (content != null) {
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public NotifyParentView setCount(int count) {
        this.count = count;
        ((TextView) findViewById(R.id.share_notify_count)).setText(getResources().getString(R.string.share_notify_count, count));
        return this;
    }

    public NotifyParentView setListener(OnChoiceListener listener) {
        this.listener = listener;
        if (listener != null && getParent() != null) {
            listener.onShow(count);
        }
        return this;
    }

    private void choose(int choice) {
        // The panel is removed and onDismiss receives the choice before onChoice runs, so one tap
        // gives the listener both calls.
        dismiss(choice);
        if (listener != null) {
            listener.onChoice(choice);
        }
    }

    private void dismiss(int action) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onDismiss(action);
        }
    }
}
