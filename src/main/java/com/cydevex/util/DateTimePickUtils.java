/*
 * Builds an AlertDialog in code with a DatePicker over a 24-hour TimePicker, both set from
 * initDateTime or the current time. Confirming writes the picked minute, with seconds fixed at 00,
 * into the TextView; the neutral button writes the fixed ride-now text instead, so readers of that
 * view must handle both forms.
 */
package com.cydevex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Departure-time picker of the car screen: writes "yyyy-MM-dd HH:mm:ss" (the car API's departure_time)
 * into the view, or "现在出发" for a ride now.
 */
public class DateTimePickUtils {

    private Activity activity;
    /** Start value "yyyy-MM-dd HH:mm:ss"; now when null. */
    private String initDateTime;
    private TextView textView;

    public DateTimePickUtils(Activity activity, String initDateTime, TextView textView) {
        this.activity = activity;
        this.initDateTime = initDateTime;
        this.textView = textView;
    }

    /** Shows the picker and returns it. */
    public Dialog dateTimePicKDialog() {
        Calendar c = Calendar.getInstance();
        if (initDateTime != null) {
            try {
                // A text that fails to parse is logged and ignored, leaving c at the current time;
                // the format uses the default locale.
                c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(initDateTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        final DatePicker datePicker = new DatePicker(activity);
        // No change listener is needed: the chosen values are read back from the pickers when
        // confirm is tapped.
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        // Returns the dialog already shown, so the caller can dismiss it; the cancel button has no
        // listener and only closes it.
        return new AlertDialog.Builder(activity)
                .setTitle("选择出发时间")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker months run 0 to 11, hence the +1; e.g. month index 2, hour 9
                        // and minute 7 give the month part 03 and the time 09:07:00.
                        textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:00",
                                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
                    }
                })
                .setNeutralButton("现在出发", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText("现在出发");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
