// Stand-in for wheelpicker's DateTimePicker (library not served by any registry); written from this app's callers.
package com.ifenduo.wheelpicker.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog with the platform date and time pickers. Months are 1-based; OK reports zero-padded
 * strings, with the time kept inside the set time range.
 */
public class DateTimePicker extends AlertDialog {
    private final DatePicker date;
    private final TimePicker time;
    private int startMinutes = 0, endMinutes = 23 * 60 + 59;
    private OnYearMonthDayTimePickListener listener;

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    /**
     * mode is not read, and the date and time pickers both always show; the library uses it to
     * choose which wheels appear.
     */
    public DateTimePicker(Activity activity, int mode) {
        super(activity);
        date = new DatePicker(activity);
        time = new TimePicker(activity);
        time.setIs24HourView(true);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(date);
        box.addView(time);
        setView(box);
        setButton(BUTTON_POSITIVE, activity.getText(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Out-of-range times are clamped only on OK, e.g. a 08:00–18:00 range with 19:30
                // picked gives 1170 clamped to 1080, so "18" "00"; the library's wheels offer only
                // the range.
                int m = Math.max(startMinutes, Math.min(endMinutes, time.getHour() * 60 + time.getMinute()));
                if (listener != null) {
                    listener.onDateTimePicked(two(date.getYear()), two(date.getMonth() + 1),
                            two(date.getDayOfMonth()), two(m / 60), two(m % 60));
                }
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getText(android.R.string.cancel), (OnClickListener) null);
    }

    private static String two(int n) {
        return String.format(Locale.US, "%02d", n);
    }

    private static long millis(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c.getTimeInMillis();
    }

    public void setDateRangeStart(int year, int month, int day) {
        date.setMinDate(millis(year, month, day));
    }

    public void setDateRangeEnd(int year, int month, int day) {
        date.setMaxDate(millis(year, month, day));
    }

    public void setTimeRangeStart(int hour, int minute) {
        startMinutes = hour * 60 + minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endMinutes = hour * 60 + minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        date.updateDate(year, month - 1, day);
        time.setHour(hour);
        time.setMinute(minute);
    }

    /** The platform pickers take their button and wheel colours from the theme. */
    public void setCancelTextColor(int color) {
    }

    public void setSubmitTextColor(int color) {
    }

    public void setTextColor(int focusColor, int normalColor) {
    }

    public void setDividerColor(int color) {
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }
}
