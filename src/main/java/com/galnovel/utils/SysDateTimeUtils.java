/*
 * Formats millis with any SimpleDateFormat pattern in the default time zone.
 */
package com.galnovel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SysDateTimeUtils {

    public static String longToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
