// Stand-in for the jzxiang TimePickerDialog (not served by any registry): a support DialogFragment that shows one
// NumberPicker per column of its Type, kept within the min/max time, and calls OnDateSetListener.onDateSet on OK.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    /** The columns in order, from the largest unit; a Type shows some of them. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY};

    private Builder config;
    /** Values of FIELDS; hidden columns keep the values of the current time. */
    private final int[] values = new int[FIELDS.length];
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private Calendar start;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        start = Calendar.getInstance();
        start.setTimeInMillis(clamp(config.currentMillseconds != 0 ? config.currentMillseconds : System.currentTimeMillis()));
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = start.get(FIELDS[i]);
        }
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!shows(FIELDS[i])) {
                continue;
            }
            final int index = i;
            final String unit = unitText(FIELDS[i]);
            final boolean month = FIELDS[i] == Calendar.MONTH;
            NumberPicker picker = new NumberPicker(getActivity());
            picker.setFormatter(value -> (month ? value + 1 : value) + unit);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (config.wheelItemTextNormalColor != 0) {
                picker.setTextColor(config.wheelItemTextNormalColor);
            }
            if (config.wheelItemTextSize > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.wheelItemTextSize,
                        getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                values[index] = newVal;
                update();
            });
            pickers[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        update();
        TextView title = new TextView(getActivity());
        title.setText(config.titleString);
        title.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        if (config.themeColor != 0) {
            title.setTextColor(config.themeColor);
        }
        return new AlertDialog.Builder(getActivity())
                .setCustomTitle(title)
                .setView(row)
                .setNegativeButton(config.cancelString, null)
                .setPositiveButton(config.sureString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (config.callBack != null) {
                            config.callBack.onDateSet(TimePickerDialog.this, getCurrentMillSeconds());
                        }
                    }
                })
                .create();
    }

    /** The picked time: the shown columns, the rest from the starting time, kept within min and max. */
    private long getCurrentMillSeconds() {
        Calendar c = (Calendar) start.clone();
        // Minutes and seconds always come from the starting time because no column here shows
        // them, whereas the jzxiang picker has a minute column for some of its types.
        c.set(values[0], values[1], values[2], values[3], c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        return clamp(c.getTimeInMillis());
    }

    private boolean shows(int field) {
        switch (config.type) {
            case YEAR:
                return field == Calendar.YEAR;
            case MONTH:
                return field == Calendar.MONTH;
            case YEAR_MONTH_DAY:
                return field != Calendar.HOUR_OF_DAY;
            default:
                return true;
        }
    }

    private String unitText(int field) {
        switch (field) {
            case Calendar.YEAR:
                return config.yearText;
            case Calendar.MONTH:
                return config.monthText;
            case Calendar.DAY_OF_MONTH:
                return config.dayText;
            default:
                return config.hourText;
        }
    }

    /** Limits every column to what min, max and the larger columns allow, and shows the result. */
    private void update() {
        Calendar min = bound(config.minMillseconds);
        Calendar max = bound(config.maxMillseconds);
        boolean atMin = min != null;
        boolean atMax = max != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int lo;
            int hi;
            if (field == Calendar.YEAR) {
                lo = start.get(Calendar.YEAR) - 100;
                hi = start.get(Calendar.YEAR) + 100;
            } else if (field == Calendar.DAY_OF_MONTH) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                lo = 1;
                hi = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                lo = start.getActualMinimum(field);
                hi = start.getActualMaximum(field);
            }
            if (atMin) {
                lo = Math.max(lo, min.get(field));
            }
            if (atMax) {
                hi = Math.min(hi, max.get(field));
            }
            values[i] = Math.max(lo, Math.min(hi, values[i]));
            atMin = atMin && values[i] == min.get(field);
            atMax = atMax && values[i] == max.get(field);
            NumberPicker picker = pickers[i];
            if (picker != null) {
                if (lo > picker.getMaxValue()) {
                    picker.setMaxValue(hi);
                    picker.setMinValue(lo);
                } else {
                    picker.setMinValue(lo);
                    picker.setMaxValue(hi);
                }
                picker.setValue(values[i]);
                picker.setWrapSelectorWheel(config.cyclic);
            }
        }
    }

    private static Calendar bound(long millis) {
        if (millis == 0) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private long clamp(long millis) {
        if (config.minMillseconds != 0 && millis < config.minMillseconds) {
            return config.minMillseconds;
        }
        if (config.maxMillseconds != 0 && millis > config.maxMillseconds) {
            return config.maxMillseconds;
        }
        return millis;
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelString = "取消";
        private String sureString = "确定";
        private String titleString = "";
        private String yearText = "";
        private String monthText = "";
        private String dayText = "";
        private String hourText = "";
        private boolean cyclic = true;
        private long minMillseconds;
        private long maxMillseconds;
        private long currentMillseconds;
        private int themeColor;
        private Type type = Type.YEAR_MONTH_DAY;
        private int wheelItemTextNormalColor;
        private int wheelItemTextSize;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public Builder setSureStringId(String sureString) {
            this.sureString = sureString;
            return this;
        }

        public Builder setTitleStringId(String titleString) {
            this.titleString = titleString;
            return this;
        }

        public Builder setYearText(String yearText) {
            this.yearText = yearText;
            return this;
        }

        public Builder setMonthText(String monthText) {
            this.monthText = monthText;
            return this;
        }

        public Builder setDayText(String dayText) {
            this.dayText = dayText;
            return this;
        }

        public Builder setHourText(String hourText) {
            this.hourText = hourText;
            return this;
        }

        /** Kept for the callers: no Type here shows minutes. */
        public Builder setMinuteText(String minuteText) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long minMillseconds) {
            this.minMillseconds = minMillseconds;
            return this;
        }

        public Builder setMaxMillseconds(long maxMillseconds) {
            this.maxMillseconds = maxMillseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long currentMillseconds) {
            this.currentMillseconds = currentMillseconds;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            this.wheelItemTextNormalColor = color;
            return this;
        }

        /** Kept for the callers: a NumberPicker has one text colour. */
        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            this.wheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
