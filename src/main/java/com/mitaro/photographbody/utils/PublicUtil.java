/*
 * Reads this app's own package data and formats dates using the device's default locale.
 */
package com.mitaro.photographbody.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PublicUtil {

    /** This app's PackageInfo, or null when it cannot be read. */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String dateToStr(String pattern, Date date) {
        // A new SimpleDateFormat is made per call because that class is not thread-safe. A null
        // date throws NullPointerException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
