/*
 * A static switch, on by default, in front of Log.i and Log.e. String.valueOf turns a null msg
 * into "null", because Log throws on a null message.
 */
package com.info.xll.common.commonutils;

import android.util.Log;

/**
 * android.util.Log behind an on/off switch (isLog).
 */
public class LogUtil {
    private static boolean sLog = true;

    public static void isLog(boolean enable) {
        sLog = enable;
    }

    public static void i(String tag, String msg) {
        if (sLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
