/*
 * Keeps the text size from the layout attributes as the largest size and, on each layout, measures
 * the one-line text against the width inside the padding, shrinking it until it fits.
 */
package com.android.tools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** A one-line TextView whose text shrinks until it fits its width. */
public class AutoScaleTextView extends TextView {
    private final float maxTextSize;

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the view has a usable width there is nothing to fit against.
        if (width <= 0) {
            return;
        }
        float size = maxTextSize;
        getPaint().setTextSize(size);
        String text = getText().toString();
        // Starting again from the largest size each time lets shorter text grow back; the size
        // drops 1px per step and never below 8px, so very long text can still overflow.
        while (size > 8 && getPaint().measureText(text) > width) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
