// Stand-in for the jzxiang TimePickerDialog's OnDateSetListener: called with the picked time on OK.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
