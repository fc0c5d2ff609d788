/*
 * A bare flag; LogUtil keeps its own switch and never reads this one.
 */
package com.info.xll.common.commonutils;

/**
 * Library-wide log switch.
 */
public class LogUtils {
    public static boolean DEBUG_ENABLE = true;

    public static void logInit(boolean enable) {
        DEBUG_ENABLE = enable;
    }
}
