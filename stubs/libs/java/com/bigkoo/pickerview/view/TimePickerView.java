// Stand-in for Android-PickerView's TimePickerView (library not served by any registry); written from this app's callers.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/** A dialog holding the platform date picker; OK confirms the shown day (at 00:00), cancel does nothing. */
public class TimePickerView extends AlertDialog {
    private final OnTimeSelectListener listener;
    private final DatePicker picker;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
        picker = new DatePicker(context);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar c = Calendar.getInstance();
                c.clear();
                // Gives the chosen day at 00:00 in the default zone, where the library's wheel
                // picker can also return hours, minutes and seconds.
                c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                confirm(c.getTime());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
    }

    /** Reports the chosen date once to the listener and closes the picker; the OK button calls it. */
    public void confirm(Date date) {
        dismiss();
        if (listener != null) {
            listener.onTimeSelect(date, picker);
        }
    }
}
