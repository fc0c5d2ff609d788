/*
 * Reuses SeekBar's horizontal layout and drawing by giving it swapped dimensions and rotating the
 * canvas, so the track runs along the view's height.
 */
package com.mitaro.photographbody.weight.verticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar turned upright (0 at the bottom, max at the top). It is laid out with width and height
 * swapped and drawn rotated by -90 degrees.
 */
public class MyVerticalSeekBar extends SeekBar {

    public MyVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // SeekBar lays out its track along the width it is given, so it receives the height as the
        // width.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured with swapped specs, so its result is swapped back to fit the
        // view's real bounds.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        c.rotate(-90);
        // The rotation leaves the content above the view, so this shift brings it back into bounds
        // with the start of the track at the bottom.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    /**
     * Re-places the thumb for the current progress; call after a setProgress from code, which
     * would otherwise leave the thumb where the unrotated bar put it.
     */
    public void updateThumb() {
        // Calling onSizeChanged with the current size makes SeekBar recompute the thumb position
        // from the progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        invalidate();
    }
}
