// Stand-in for the jzxiang TimePickerDialog's Type: which columns the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY,
    YEAR_MONTH_DAY_HOUR,
    MONTH,
    YEAR
}
