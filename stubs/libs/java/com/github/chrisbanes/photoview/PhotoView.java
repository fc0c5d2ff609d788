// Stand-in for PhotoView's PhotoView (library not served by any registry in this package); written from this app's callers.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/** An ImageView that reports a single tap (a click) to its OnPhotoTapListener. No zoom. */
public class PhotoView extends ImageView {
    private OnPhotoTapListener listener;
    private float tapX = 0.5f, tapY = 0.5f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getWidth() > 0 && getHeight() > 0) {
            // Fractions of the whole view, for any tap; the library measures against the shown
            // image and sends taps outside it elsewhere.
            tapX = event.getX() / getWidth();
            tapY = event.getY() / getHeight();
        }
        return super.onTouchEvent(event);
    }

    /** A tap ends here (the view's own click handling calls it); it reports the last touch point, else the centre. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onPhotoTap(this, tapX, tapY);
            return true;
        }
        return handled;
    }
}
