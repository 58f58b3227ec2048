/*
 * Shows an AlertDialog holding a DatePicker that starts at initDate, or at today, and writes the
 * picked day into a TextView when the positive button is pressed. The constructor only stores its
 * arguments; each dateTimePicKDialog call builds a new picker and a new dialog.
 */
package com.galnovel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Date picker dialog that writes the picked date as "yyyy-MM-dd" into a text view. */
public class DateTimePickDialogUtil {

    private Activity activity;
    /** Start date shown, "yyyy年MM月dd日"; today when empty or unreadable. */
    private String initDate;

    public DateTimePickDialogUtil(Activity activity, String initDate) {
        this.activity = activity;
        this.initDate = initDate;
    }

    public void dateTimePicKDialog(final TextView view) {
        Calendar c = Calendar.getInstance();
        if (initDate != null && initDate.length() > 0) {
            try {
                c.setTime(new SimpleDateFormat("yyyy年MM月dd日").parse(initDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        final DatePicker picker = new DatePicker(activity);
        picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        // setTitle takes the raw initDate, so a null one leaves the dialog without a title. The
        // negative button's null listener still closes the dialog, because AlertDialog buttons
        // dismiss on their own.
        new AlertDialog.Builder(activity)
                .setTitle(initDate)
                .setView(picker)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker months start at 0, so month index 2 is written as 03; the
                        // zero padding keeps the text in yyyy-MM-dd form.
                        view.setText(String.format(Locale.CHINA, "%04d-%02d-%02d",
                                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
