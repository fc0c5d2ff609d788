/*
 * Every call reopens the same private preferences file. Writes use apply(), which updates memory
 * at once and saves to disk in the background, so a read right after a write already sees the new
 * value.
 */
package com.info.xll.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences in the file "config". Missing values read as false, 0 or "".
 */
public class SPUtils {
    private static final String FILE_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 0 also means unset, so a stored 0 and a missing key look the same.
     */
    public static int getSharedIntData(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void setSharedIntData(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Longs are written but there is no long getter here. Reading such a key through
     * getSharedIntData would throw ClassCastException.
     */
    public static void setSharedlongData(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
