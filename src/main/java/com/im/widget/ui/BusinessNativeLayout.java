/*
 * Tracks a layout id and its own visibility. onAdBound shows the frame, and reset clears the id to
 * 0 and hides it. release drops the child views but leaves visibility as it was.
 */
package com.im.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a native ad is bound into. */
public class BusinessNativeLayout extends FrameLayout {
    private int layoutId;

    public BusinessNativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void onAdBound() {
        setVisibility(VISIBLE);
    }

    public void reset() {
        layoutId = 0;
        setVisibility(GONE);
    }

    public void release() {
        removeAllViews();
    }
}
