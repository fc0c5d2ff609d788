/*
 * A single main-looper Handler carries calls over from other threads. The resource overload
 * resolves its text on the calling thread first.
 */
package com.info.xll.common.commonutils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.info.xll.common.baseapp.BaseApplication;

/**
 * Short toasts on the application context; callable from any thread (posted to the main thread).
 */
public class ToastUitl {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showShort(final CharSequence text) {
        // On a worker thread the call re-enters itself through the handler, which then takes the
        // main-thread branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showShort(text);
                }
            });
        }
    }

    public static void showShort(int resId) {
        // Needs BaseApplication.onCreate to have run first; before that the application context is
        // null.
        showShort(BaseApplication.getAppContext().getText(resId));
    }
}
