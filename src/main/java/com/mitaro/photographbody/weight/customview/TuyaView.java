/*
 * Records finger strokes by painting each path straight into a private ARGB bitmap of the size
 * given to the constructor; onDraw only copies that bitmap to the screen. The select methods set
 * fields that setPaint folds into the one shared Paint, so a choice affects only strokes drawn
 * afterwards. redo wipes the bitmap, and saveToSDCard writes it as a lossless PNG that keeps
 * transparent areas.
 */
package com.mitaro.photographbody.weight.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scribble (涂鸦) layer: finger strokes are drawn into a transparent bitmap of the given size, which
 * saveToSDCard writes out as a PNG. Pen colour index 0 marks the foreground (red), 1 the background
 * (blue); style 1 is the eraser.
 */
public class TuyaView extends View {

    /**
     * selectPaintColor indexes this array directly, so its argument must be 0 to 7.
     */
    private static final int[] PAINT_COLORS = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW,
            Color.CYAN, Color.MAGENTA, Color.WHITE, Color.BLACK};
    /**
     * Stroke widths in pixels; selectPaintSize indexes this array directly, so its argument must
     * be 0 to 5.
     */
    private static final int[] PAINT_SIZES = {5, 10, 15, 20, 25, 30};

    private final Bitmap mBitmap;
    private final Canvas mCanvas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Path mPath = new Path();
    /**
     * The last touch point, used as the control point of the next curve segment.
     */
    private float mX, mY;
    private int mColor = PAINT_COLORS[0];
    private int mSize = PAINT_SIZES[0];
    /**
     * 1 selects the eraser; any other value draws with the pen.
     */
    private int mStyle = 0;

    public TuyaView(Context context, int screenWidth, int screenHeight) {
        super(context);
        setFocusable(true);
        mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        setPaint();
    }

    public void selectPaintColor(int which) {
        mColor = PAINT_COLORS[which];
        setPaint();
    }

    public void selectPaintSize(int which) {
        mSize = PAINT_SIZES[which];
        setPaint();
    }

    /**
     * @param which 0 pen, 1 eraser
     */
    public void selectPaintStyle(int which) {
        mStyle = which;
        setPaint();
    }

    private void setPaint() {
        if (mStyle == 1) {
            // CLEAR makes the covered pixels of the bitmap transparent instead of painting over
            // them.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // The eraser always uses the widest size, 30, whatever size is selected. mColor and
            // mSize are left untouched, so switching back to the pen restores them.
            mPaint.setStrokeWidth(PAINT_SIZES[PAINT_SIZES.length - 1]);
        } else {
            mPaint.setXfermode(null);
            mPaint.setColor(mColor);
            mPaint.setStrokeWidth(mSize);
        }
    }

    /**
     * Clears everything drawn so far.
     */
    public void redo() {
        mBitmap.eraseColor(Color.TRANSPARENT);
        mPath.reset();
        invalidate();
    }

    /**
     * Writes the scribble layer as a PNG into the app's picture folder.
     *
     * @return the file's absolute path, or "" if it could not be written
     */
    public String saveToSDCard() {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = getContext().getFilesDir();
        dir.mkdirs();
        File file = new File(dir, "tuya_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG ignores the quality argument. The path is returned even if compress reports
            // failure, since only an IOException leads to the other return.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                mX = x;
                mY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds a quadratic curve whose control point is the previous touch and
                // whose end is the midpoint to the new touch, which smooths the line. From (0,0)
                // to (10,20) the curve ends at (5,10).
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
                // The whole path so far is drawn again on every move: a pen repaints the same
                // pixels, and the eraser clears them again.
                mCanvas.drawPath(mPath, mPaint);
                break;
            case MotionEvent.ACTION_UP:
                // Finishes the stroke at the last touch point, which the midpoints stopped short
                // of, then resets the path so the next stroke starts fresh.
                mPath.lineTo(mX, mY);
                mCanvas.drawPath(mPath, mPaint);
                mPath.reset();
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture's move and up events coming to this view.
        return true;
    }
}
