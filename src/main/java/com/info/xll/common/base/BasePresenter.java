/*
 * mView and mModel stay null until setVM is called. onDestroy, driven by BaseActivity.onDestroy,
 * ends every subscription registered through mRxManage.
 */
package com.info.xll.common.base;

import android.content.Context;

import com.info.xll.common.baserx.RxManager;

/**
 * Holds the view and model of a Contract. mContext is set by BaseActivity; every subscription
 * goes into mRxManage and is dropped in onDestroy.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
