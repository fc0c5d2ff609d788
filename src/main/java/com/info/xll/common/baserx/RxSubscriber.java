/*
 * Subclasses implement _onNext and _onError. The dialog follows the Rx callbacks: onStart opens
 * it, and onCompleted or onError closes it. All dialog work is posted to the Activity's UI thread,
 * because these callbacks may run on other threads.
 */
package com.info.xll.common.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.info.xll.common.commonutils.LogUtil;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber for server calls: shows a loading dialog while running (when asked and the context
 * is an Activity) and hands errors on as a readable text: the server's msg for a status=false
 * reply, NET_ERROR for a network failure.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    public static final String NET_ERROR = "网络异常，请重试";
    public static final String REQUEST_ERROR = "请求失败，请重试";

    /**
     * Only an Activity context gets a dialog. A null context (the one-argument constructor) or any
     * other Context turns dialog handling off.
     */
    private final Context mContext;
    private final boolean showDialog;
    private ProgressDialog mDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    public RxSubscriber(boolean showDialog) {
        this(null, showDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!showDialog || !(mContext instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) mContext;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The post may run after the subscription has already ended or the screen has
                // started finishing. Showing the dialog then would leave it undismissed or attach
                // it to a dying window.
                if (activity.isFinishing() || isUnsubscribed()) {
                    return;
                }
                mDialog = new ProgressDialog(activity);
                mDialog.setMessage("加载中...");
                mDialog.setCancelable(false);
                mDialog.show();
            }
        });
    }

    private void dismissDialog() {
        if (!(mContext instanceof Activity)) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // mDialog is cleared, so a second dismiss call finds nothing to do.
                mDialog = null;
            }
        });
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        LogUtil.e("RxSubscriber", String.valueOf(e));
        String message;
        // A status=false reply with an empty msg gives REQUEST_ERROR, and one with text gives that
        // text. A socket timeout (an IOException) or an HTTP 500 (HttpException) gives NET_ERROR.
        // Any other exception gives REQUEST_ERROR.
        if (e instanceof ServerException) {
            message = TextUtils.isEmpty(e.getMessage()) ? REQUEST_ERROR : e.getMessage();
        } else if (e instanceof IOException || e instanceof HttpException) {
            message = NET_ERROR;
        } else {
            message = REQUEST_ERROR;
        }
        _onError(message);
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
