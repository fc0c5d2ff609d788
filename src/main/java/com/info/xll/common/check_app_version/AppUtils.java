/*
 * Two static helpers: a Wi-Fi test on the active network, and storage of a declined version code
 * through SPUtils. That stored value reads back as 0 when nothing has been saved.
 */
package com.info.xll.common.check_app_version;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.info.xll.common.commonutils.SPUtils;

/**
 * Helpers of the update prompt.
 */
public class AppUtils {
    /** SP key holding the version code the user declined. */
    public static final String KEY_IGNORED_VERSION_CODE = "ignored_apk_version_code";

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns false when there is no ConnectivityManager, no active network, or a network that
        // is still connecting. Any non-Wi-Fi type also gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Remembers the version code the user declined to update to. */
    public static void putAppVersonCode(Context context, int apkCode) {
        SPUtils.setSharedIntData(context, KEY_IGNORED_VERSION_CODE, apkCode);
    }
}
