/*
 * A TextView that draws a ring over its text while a ValueAnimator runs from 0 to 1; each frame
 * stores the fraction, asks the listener for the label text and repaints. onDraw lets the listener
 * restyle the paint before the arc is drawn, and the arc is no longer drawn once the animator is
 * cleared.
 */
package com.android.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/** A countdown ring; the listener gives the text shown for each step (here, the view's own text). */
public class CircleBarView extends TextView {
    public interface OnAnimationListener {
        String getProgressText(float currentPercent, float progressPercent, float maxAngle);

        void onDrawProgress(Paint paint, float currentPercent, float progressPercent, float maxAngle);
    }

    private static final float MAX_ANGLE = 360f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private OnAnimationListener listener;
    private TextView textView;
    private ValueAnimator animator;
    private int maxNum;
    /**
     * The latest animated fraction, 0 to 1, feeding both the arc sweep and the listener calls.
     */
    private float percent;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(0xFFFFFFFF);
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /** Runs the ring from empty to full over the duration. */
    public void startCountdown(int steps, int durationMs) {
        // Any earlier run is cancelled first, so two animators never write the same fields.
        finishCountdown();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> onProgress((Float) a.getAnimatedValue()));
        animator.start();
    }

    public void finishCountdown() {
        if (animator != null) {
            // The field is cleared before cancel, so a repeat call does nothing and onDraw stops
            // drawing the arc.
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    private void onProgress(float value) {
        percent = value;
        if (listener != null && textView != null) {
            // The second argument scales the fraction by maxNum: with maxNum 5 at fraction 0.4 it
            // is 2.0. Nothing is written unless both listener and TextView are set.
            textView.setText(listener.getProgressText(value, value * maxNum, MAX_ANGLE));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the whole stroke inside the view's edges.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (listener != null) {
            listener.onDrawProgress(paint, percent, percent * maxNum, MAX_ANGLE);
        }
        if (animator != null) {
            // The arc starts at the top (-90°) and sweeps clockwise; a fraction of 0.25 gives 90°,
            // a quarter ring.
            canvas.drawArc(bounds, -90f, percent * MAX_ANGLE, false, paint);
        }
        // Drawing the text last puts it above the ring.
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        finishCountdown();
        super.onDetachedFromWindow();
    }
}
