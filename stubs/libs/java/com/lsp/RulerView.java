// Stand-in for the RulerView library's com.lsp.RulerView (library not served by any registry); written from this app's callers.
package com.lsp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A horizontal ruler from minScale to maxScale (whole units, 10dp apart). Dragging moves the scale
 * under the centre mark; the value under it is reported in steps of 0.1 as a plain decimal string
 * ("172.5", "170") while dragging and again when the finger lifts.
 */
public class RulerView extends View {
    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float unitPx;
    private int minScale = 0, maxScale = 100;
    private float scale, lastX;
    private String unit = "";
    private OnChooseResulterListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        unitPx = 10 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMinScale(int minScale) {
        this.minScale = minScale;
        invalidate();
    }

    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
        invalidate();
    }

    /** Moves the ruler to value without reporting it; a value outside the range is shown at the nearer end. */
    public void setFirstScale(float value) {
        scale = value;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the ruler to value (kept inside min..max) and reports it: onScrollResult, and when
     * settled is true onEndResult as well. Dragging calls it.
     */
    public void scrollToScale(float value, boolean settled) {
        scale = Math.max(minScale, Math.min(maxScale, value));
        invalidate();
        if (listener != null) {
            String result = format(scale);
            listener.onScrollResult(result);
            if (settled) {
                listener.onEndResult(result);
            }
        }
    }

    private static String format(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollToScale(scale - (event.getX() - lastX) / unitPx, event.getActionMasked() != MotionEvent.ACTION_MOVE);
                lastX = event.getX();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (6 * unitPx), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, h = getHeight();
        float shown = Math.max(minScale, Math.min(maxScale, scale));
        int from = Math.max(minScale, (int) Math.floor(shown - cx / unitPx));
        int to = Math.min(maxScale, (int) Math.ceil(shown + cx / unitPx));
        paint.setColor(Color.GRAY);
        for (int i = from; i <= to; i++) {
            float x = cx + (i - shown) * unitPx;
            canvas.drawLine(x, 0, x, h * (i % 10 == 0 ? 0.45f : i % 5 == 0 ? 0.3f : 0.2f), paint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(i), x, h * 0.45f + paint.getTextSize(), paint);
            }
        }
        paint.setColor(Color.rgb(230, 90, 40));
        canvas.drawRect(cx - 1.5f, 0, cx + 1.5f, h * 0.55f, paint);
        canvas.drawText(format(scale) + " " + unit, cx, h - paint.getTextSize() / 2, paint);
    }
}
