/*
 * Reports the device brand, and asks the vendor notch class named in HW_NOTCH_UTIL, through
 * reflection, whether the screen has a notch and how large it is.
 */
package com.mitaro.photographbody.utils;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Device facts; the notch queries use the vendor class com.huawei.android.util.HwNotchSizeUtil,
 * which exists only on Huawei/Honor systems (elsewhere: no notch, null size).
 */
public class SystemUtil {
    private static final String HW_NOTCH_UTIL = "com.huawei.android.util.HwNotchSizeUtil";

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static boolean hasNotchInHuawei(Context context) {
        Object ret = callHwNotch(context, "hasNotchInScreen");
        // Any answer that is not a Boolean, including the null from a failed call, counts as no
        // notch.
        return ret instanceof Boolean && (Boolean) ret;
    }

    /** [width, height] of the notch in px, or null. */
    public static int[] getHuaweiNotchSize(Context context) {
        Object ret = callHwNotch(context, "getNotchSize");
        return ret instanceof int[] ? (int[]) ret : null;
    }

    private static Object callHwNotch(Context context, String name) {
        try {
            // The class is loaded through the context's class loader, and the method is called as
            // a static method with a null receiver. A missing class or method, or any failure,
            // returns null.
            Class<?> c = context.getClassLoader().loadClass(HW_NOTCH_UTIL);
            Method m = c.getMethod(name);
            return m.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
