/*
 * Stores the application Context in a static field during onCreate. getAppContext() returns null
 * until that has run.
 */
package com.info.xll.common.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the common library: keeps the application Context for the helpers that
 * take none (ToastUitl, RxSubscriber without a Context).
 */
public class BaseApplication extends Application {
    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
