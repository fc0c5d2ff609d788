/*
 * Gives every screen a shared lifecycle and a set of helpers. The presenter built in onCreate gets
 * this activity as its context before any subclass hook runs, and is torn down in onDestroy so its
 * subscriptions end with the screen. One ProgressDialog is created lazily and reused by
 * showLoading and dimessLoading, both of which run on the UI thread. The startActivity overloads
 * turn a Class plus an optional Bundle into an explicit Intent.
 */
package com.info.xll.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.info.xll.common.commonwidget.StatusBarCompat;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views, creates mPresenter and mModel from the
 * type arguments (null for raw subclasses), then calls initPresenter() and initView().
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    private ProgressDialog mLoadingDialog;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        mContext = this;
        // The presenter must exist before initPresenter() runs. mModel is created but not handed
        // to the presenter here, so the subclass must link them, for example with
        // mPresenter.setVM(this, mModel).
        mPresenter = newTypeArgument(0);
        mModel = newTypeArgument(1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    @SuppressWarnings("unchecked")
    private <O> O newTypeArgument(int index) {
        Class<?> c = getClass();
        // Climbs to the class that directly extends BaseActivity, since only its generic
        // superclass carries T and E. For a subclass of a subclass, getClass() alone would see
        // other arguments or none.
        while (c.getSuperclass() != BaseActivity.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        // A raw subclass gives a plain Class here, so both fields stay null.
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
        // A type variable or parameterized argument such as Foo<Bar> is not a Class, so null is
        // returned.
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            // Needs a concrete class with an accessible no-argument constructor. An interface, an
            // abstract class or a private constructor ends in IllegalStateException, which aborts
            // onCreate.
            return (O) ((Class<?>) arg).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + arg, e);
        }
    }

    /**
     * color is a colour value, not a resource id.
     */
    public void SetStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(this, color);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Finishing after the start removes this screen from the back stack, so Back from the new
     * screen skips it.
     */
    public void startFinshActivity(Class<?> cls) {
        startActivity(cls);
        finish();
    }

    public void finshActivtiy() {
        finish();
    }

    /**
     * Shows the loading dialog; callable from any thread.
     */
    public void showLoading(final String msg) {
        // runOnUiThread runs at once when called on the main thread and posts otherwise, so worker
        // threads may call this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing a dialog on a finishing activity would attach it to a window that is
                // being torn down.
                if (isFinishing()) {
                    return;
                }
                // The dialog is built once and reused, so later calls only change its message. A
                // null or empty msg falls back to the default text.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new ProgressDialog(BaseActivity.this);
                    mLoadingDialog.setCancelable(false);
                }
                mLoadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
                mLoadingDialog.show();
            }
        });
    }

    /**
     * Dismisses the loading dialog; callable from any thread (OSS callbacks run off the UI thread).
     */
    public void dimessLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is only hidden, not released, so the next showLoading reuses it.
                // Before the first show, this call does nothing.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the window goes away keeps the dialog from leaking that window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            // Ends everything the presenter registered, so results that arrive later never reach
            // this destroyed screen.
            mPresenter.onDestroy();
        }
    }
}
