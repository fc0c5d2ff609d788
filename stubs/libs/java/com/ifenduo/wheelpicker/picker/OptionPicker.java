// Stand-in for wheelpicker's OptionPicker (library not served by any registry); written from this app's callers.
package com.ifenduo.wheelpicker.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.List;

/** A dialog with one wheel over the items; OK reports the item on the wheel, cancel reports nothing. */
public class OptionPicker extends AlertDialog {
    private final List<String> items;
    private final NumberPicker wheel;
    private OnOptionPickListener listener;

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items;
        wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (!items.isEmpty()) {
            wheel.setMaxValue(items.size() - 1);
            wheel.setDisplayedValues(items.toArray(new String[0]));
        }
        setView(wheel);
        setButton(BUTTON_POSITIVE, activity.getText(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pick(wheel.getValue());
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getText(android.R.string.cancel), (OnClickListener) null);
    }

    /** The platform wheel draws its own selection divider; the ratio is not used. */
    public void setDividerRatio(float ratio) {
    }

    public void setTextColor(int color) {
        wheel.setTextColor(color);
    }

    /** Size in sp. */
    public void setTextSize(int sp) {
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics()));
    }

    public void setSelectedIndex(int index) {
        wheel.setValue(index);
    }

    public void setCycleDisable(boolean disable) {
        wheel.setWrapSelectorWheel(!disable);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    /** Confirms the item at index: closes the picker and reports it once. The OK button calls it. */
    public void pick(int index) {
        dismiss();
        if (listener != null && index >= 0 && index < items.size()) {
            listener.onOptionPicked(index, items.get(index));
        }
    }
}
