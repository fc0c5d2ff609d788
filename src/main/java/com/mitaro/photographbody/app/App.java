/*
 * instance is set before AppHelper runs, so code started from AppHelper can already call
 * getInstance(). getAppResources() throws NullPointerException if called before onCreate.
 */
package com.mitaro.photographbody.app;

import android.content.res.Resources;

import com.info.xll.common.baseapp.BaseApplication;

/**
 * Application of the app; onCreate hands on to AppHelper (logging and the network stack).
 */
public class App extends BaseApplication {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppHelper.Instance(this);
    }

    public static App getInstance() {
        return instance;
    }

    /** The application's Resources (used for colours). */
    public static Resources getAppResources() {
        return instance.getResources();
    }
}
