/** Stand-in for Android-PickerView 4.x (not served here): a dialog of NumberPickers for the chosen fields, starting at
 *  now (kept inside the range); "确定" calls onTimeSelect with the picked date, hidden fields keeping the start value. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Dialog mDialog;
    private final Calendar mValue = Calendar.getInstance();
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, final OnTimeSelectListener listener, Calendar start, Calendar end, boolean[] type) {
        if (start != null && mValue.before(start)) {
            mValue.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && mValue.after(end)) {
            mValue.setTimeInMillis(end.getTimeInMillis());
        }
        int[] min = {start != null ? start.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        // Months always run 1 to 12, and days run to the length of the month currently shown, even
        // in the first or last year of the range. The library's wheels stop at the start and end
        // month and day.
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12, mValue.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min[i]);
            picker.setMaxValue(max[i]);
            picker.setValue(mValue.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheels.addView(picker);
            TextView unit = new TextView(context);
            unit.setText(UNITS[i]);
            wheels.addView(unit);
            mPickers[i] = picker;
        }
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mPickers[2] != null) {
                    mPickers[2].setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        for (int i = 0; i < 2; i++) {
            if (mPickers[i] != null) {
                mPickers[i].setOnValueChangedListener(fitDays);
            }
        }

        mDialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                listener.onTimeSelect(picked().getTime(), v);
            }
        });
        bar.addView(confirm);
        root.addView(bar);
        root.addView(wheels);
        mDialog.setContentView(root);
    }

    public void show() {
        mDialog.show();
    }

    /** The start value with the shown fields set from the pickers; the day is kept within the picked month. */
    private Calendar picked() {
        Calendar c = (Calendar) mValue.clone();
        int day = mPickers[2] != null ? mPickers[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mPickers[i] != null && i != 2) {
                c.set(FIELDS[i], mPickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }
}
