/*
 * Thin wrappers over DateTransformationUtils that turn millis into the app's fixed text patterns
 * and turn date texts back into millis. Formatting methods pass the millis and a pattern straight
 * through, while parsing goes through the private parse, which picks its pattern from the length
 * of the text. Several methods only forward to another one, so changing getMonthDay, getLong or
 * getDays changes those that forward to them as well. No state is kept between calls.
 */
package com.galnovel.utils;

import com.cydevex.util.DateTransformationUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Date helpers of the older screens: millis to texts, and "yyyy-MM-dd [HH:mm:ss]" texts to millis. */
public class DateAllUtils {

    /** Millis as "yyyy-MM-dd HH:mm" (order, approval and departure times). */
    public static String getTime(long millis) {
        return DateTransformationUtils.getTime(millis, "yyyy-MM-dd HH:mm");
    }

    /** Millis as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateTimeSeconds(long millis) {
        return DateTransformationUtils.getTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** Millis as "yyyy-MM-dd". */
    public static String getDate(long millis) {
        return DateTransformationUtils.getYearMonthDay(millis);
    }

    /** Millis as "HH:mm". */
    public static String getHourMinute(long millis) {
        return DateTransformationUtils.getTime(millis, "HH:mm");
    }

    /** Millis as "MM月dd日" (take-off day). */
    public static String getMonthDay(long millis) {
        return DateTransformationUtils.getTime(millis, "MM月dd日");
    }

    /** Millis as "MM月dd日" (train departure and arrival day). */
    public static String getTrainMonthDay(long millis) {
        return getMonthDay(millis);
    }

    /** Now in the given pattern. */
    public static String getNowTime(String pattern) {
        return DateTransformationUtils.getTime(System.currentTimeMillis(), pattern);
    }

    /** Millis of a "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm" / "yyyy-MM-dd") text; 0 when it does not parse. */
    public static long getLong(String date) {
        try {
            // Only ParseException becomes 0; a null text is not caught and fails in parse when
            // trim is called.
            return parse(date);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Millis of a "yyyy-MM-dd" date (birthdays). */
    public static long getDateLong(String date) {
        return getLong(date);
    }

    /** Millis, as text, of a "yyyy-MM-dd" date. */
    public static String dateToStamp(String date) throws ParseException {
        // Unlike getLong, text that does not parse throws ParseException to the caller instead of
        // giving 0.
        return String.valueOf(parse(date));
    }

    private static long parse(String date) throws ParseException {
        String s = date.trim();
        // The pattern follows the trimmed length: a 19-character text with seconds is over 16 and
        // takes the seconds pattern, a 16-character one takes the minutes pattern, and 10
        // characters or fewer take the date pattern.
        String pattern = s.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : s.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        // A new SimpleDateFormat is built on every call and uses the default time zone, so no
        // formatter is shared between threads.
        return new SimpleDateFormat(pattern).parse(s).getTime();
    }

    /** Calendar days d1 - d2, both "yyyy-MM-dd". */
    public static int getDays(String d1, String d2) {
        return DateTransformationUtils.getDays(d1, d2);
    }

    /** Nights from start to end, both "yyyy-MM-dd", as text. */
    public static String getTwoDay(String end, String start) {
        // end is passed first, so an end three days after start gives "3".
        return String.valueOf(getDays(end, start));
    }

    /** Calendar days d1 - d2 of two "yyyy-MM-dd" dates (changed flight dates). */
    public static int getDayDifference(String d1, String d2) {
        return getDays(d1, d2);
    }

    /** Minutes from t2 to t1 (t1 - t2), both "yyyy-MM-dd HH:mm:ss". */
    public static long getTakeTime(String t1, String t2) {
        // Integer division truncates toward zero: 150 seconds gives 2 minutes and minus 150
        // seconds gives -2. A text that fails to parse counts as 0 millis here.
        return (getLong(t1) - getLong(t2)) / (60 * 1000);
    }

    /** As getTakeTime: minutes left before departure. */
    public static long getMinutesLeft(String t1, String t2) {
        return getTakeTime(t1, t2);
    }

    /** True when the "HH:mm" departure is not earlier than the "HH:mm" arrival. */
    public static boolean HourandMin(String arrive, String depart) {
        // getDifference receives depart first and arrive second, the reverse of this method's own
        // parameter order.
        return DateTransformationUtils.getDifference(depart, arrive) >= 0;
    }

    /** Flight duration between take-off and arrival millis (as texts), e.g. "2小时5分". */
    public static String getHourMinTime(String takeOff, String arrive) {
        // Both texts must hold whole millis; anything else throws NumberFormatException from
        // Long.parseLong.
        return DateTransformationUtils.getHourMinTime(Long.parseLong(takeOff), Long.parseLong(arrive));
    }

    /** Full years of age on onDate for a birthday, both "yyyy-MM-dd". */
    public static int getAge(String birthday, String onDate) {
        // onDate goes first in this call and birthday second, the reverse of this method's own
        // parameter order.
        return DateTransformationUtils.getAge(onDate, birthday);
    }

    /** Weekday label of a "yyyy-MM-dd" date, e.g. "周一". */
    public static String getWeekStr(String date) {
        return DateTransformationUtils.dayForWeek(date);
    }

    /** True when now lies in the train booking hours 06:00 to 22:30. */
    public static boolean isInTime() {
        // The clock is read on every call through getNowTime, in the same HH:mm form as both
        // bounds.
        return DateTransformationUtils.isTimeRange("06:00", "22:30", getNowTime("HH:mm"));
    }
}
