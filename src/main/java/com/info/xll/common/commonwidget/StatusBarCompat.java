/*
 * Below API 21 this does nothing. The translucent flag is cleared and system-bar drawing is
 * enabled because setStatusBarColor has no effect without both.
 */
package com.info.xll.common.commonwidget;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar (API 21 and up; older systems keep their own bar).
 */
public class StatusBarCompat {
    /** color is a colour value, not a resource id. */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
