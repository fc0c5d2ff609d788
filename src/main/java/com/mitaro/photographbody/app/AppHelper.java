/*
 * Lazily creates one process-wide helper that keeps the application context and, while being
 * constructed, configures logging and then initializes ApiUtils with that context.
 */
package com.mitaro.photographbody.app;

import android.content.Context;

import com.info.xll.common.commonutils.LogUtil;
import com.info.xll.common.commonutils.LogUtils;
import com.mitaro.photographbody.api.ApiUtils;

public class AppHelper {
    private String TAG = "AppHelper";
    public Context mContext;
    public static AppHelper appHelper = null;


    /**
     * Keeps getApplicationContext() rather than the argument, so the long-lived singleton does not
     * hold on to an Activity; logging is configured before ApiUtils is initialized.
     */
    private AppHelper(Context context) {
        this.mContext = context.getApplicationContext();
        initLoacaleUtils();
        initThirdParty();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AppHelper Instance(Context context) {
        if (appHelper == null)
            synchronized (AppHelper.class) {
                if (appHelper == null) {
                    appHelper = new AppHelper(context);
                }
            }
        return appHelper;
    }

    private void initLoacaleUtils() {
        LogUtils.logInit(LogUtils.DEBUG_ENABLE);
        LogUtil.isLog(LogUtils.DEBUG_ENABLE);
        ApiUtils.instance(mContext);
    }

    /**
     * 初始化三方库
     */
    private void initThirdParty() {
    }

}
