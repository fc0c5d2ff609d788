/*
 * Formats epoch milliseconds with a pattern in the default locale and time zone. A new formatter
 * is made per call, so callers on different threads share none.
 */
package com.info.xll.common.commonutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String getStringByFormat(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }
}
