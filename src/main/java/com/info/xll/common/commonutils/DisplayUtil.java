/*
 * Static pixel helpers. The dp conversion uses the system Resources, while screen sizes come from
 * the given Context's display metrics and so follow its current orientation.
 */
package com.info.xll.common.commonutils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen and view sizes in pixels.
 */
public class DisplayUtil {

    public static int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which is
        // 28 px instead of a truncated 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** Height / width of the screen. */
    public static float getScreenRate(Context context) {
        Point p = getScreenMetrics(context);
        // For example, 1080x1920 gives 1.777... A zero width returns 0 instead of Infinity or NaN.
        return p.x == 0 ? 0f : (float) p.y / p.x;
    }

    public static int getViewWidth(View view) {
        // getWidth and getHeight return 0 until the view has been laid out.
        return view.getWidth();
    }

    public static int getViewHeight(View view) {
        return view.getHeight();
    }

    /** Height the view wants when unconstrained; works before the first layout. */
    public static int getViewMeasuredHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring overwrites the view's stored measured size with this unconstrained result.
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
