/*
 * Converts between epoch millis, "yyyy-MM-dd" dates, "yyyy-MM-dd HH:mm[:ss]" date-times and
 * "HH:mm" times in the device time zone. Day counts and day comparisons go through dayNumber,
 * which turns millis into a local day index; time-of-day helpers go through minutes. Each call
 * makes its own SimpleDateFormat. Date texts passed in must be valid yyyy-MM-dd, since strToDate
 * returns null for anything else.
 */
package com.cydevex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Date helpers on millis and on "yyyy-MM-dd" / "HH:mm" texts. */
public class DateTransformationUtils {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Current millis as text. */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** Millis (as text) of a yyyy-MM-dd date. */
    public static String getTime(String date) {
        return String.valueOf(strToDate(date).getTime());
    }

    public static String getYearMonthDay(long millis) {
        return getTime(millis, "yyyy-MM-dd");
    }

    public static String getYearMonthDayHourMin(long millis) {
        return getTime(millis, "yyyy-MM-dd HH:mm");
    }

    public static Date strToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The day after a yyyy-MM-dd date. */
    public static String getUpDate(String date) {
        return addDays(date, 1);
    }

    /** The day before a yyyy-MM-dd date. */
    public static String getDownDate(String date) {
        return addDays(date, -1);
    }

    private static String addDays(String date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(strToDate(date));
        // Calendar rolls month and year over, e.g. the last day of a month plus one gives the
        // first of the next.
        c.add(Calendar.DAY_OF_MONTH, days);
        return getTime(c.getTimeInMillis(), "yyyy-MM-dd");
    }

    /** Weekday label of a yyyy-MM-dd date, e.g. "周一". */
    public static String dayForWeek(String date) {
        Calendar c = Calendar.getInstance();
        c.setTime(strToDate(date));
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array from
        // Sunday.
        return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Full years of age on onDate (yyyy-MM-dd) for a birthday in yyyy-MM-dd or in millis (as the traveller picker gives it). */
    public static Integer getAge(String onDate, String birthday) {
        Calendar now = Calendar.getInstance();
        now.setTime(strToDate(onDate));
        Calendar birth = Calendar.getInstance();
        // A text of only digits, optionally negative, is read as epoch millis; anything else is
        // parsed as yyyy-MM-dd.
        birth.setTime(birthday.matches("-?\\d+") ? new Date(Long.parseLong(birthday)) : strToDate(birthday));
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // The birthday is not yet reached in that year when its month, or its day in the same
        // month, lies later; e.g. a year gap of 30 with onDate in month 3 day 10 and a birthday in
        // month 3 day 11 gives 29.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** Calendar days from b to a (a - b), as text. */
    public static String getTwoDay(long a, long b) {
        return String.valueOf(dayNumber(a) - dayNumber(b));
    }

    /** Calendar days from d2 to d1 (d1 - d2), both yyyy-MM-dd. */
    public static int getDays(String d1, String d2) {
        // Both dates parse to local midnight, so d1 one day after d2 gives 1 and the reverse gives
        // -1.
        return (int) (dayNumber(strToDate(d1).getTime()) - dayNumber(strToDate(d2).getTime()));
    }

    private static long dayNumber(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Adding the zone and DST offsets puts local midnight on a multiple of DAY, so the
        // division counts local days; at UTC+8, local 07:59 and 08:00 get the same number, though
        // raw millis / DAY would split them.
        return (millis + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / DAY;
    }

    /** Signed difference t1 - t2 in ms between two HH:mm times. */
    public static long getDifference(String t1, String t2) {
        // E.g. "10:00" and "09:30" give 600 − 570 = 30 minutes, i.e. 1,800,000; swapped,
        // −1,800,000.
        return (minutes(t1) - minutes(t2)) * 60 * 1000L;
    }

    /** Distance in ms between two HH:mm times. */
    public static long getTimeDifference(String t1, String t2) {
        return Math.abs(getDifference(t1, t2));
    }

    private static long minutes(String hhmm) {
        // Trims, then splits on ':'; only the hour and minute fields are read, so "09:30:45"
        // counts as 570.
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60L + Integer.parseInt(p[1]);
    }

    /** True when hhmm lies within from..to (HH:mm, both ends included). */
    public static boolean isTimeRange(String from, String to, String hhmm) {
        long t = minutes(hhmm);
        // Works within one day only: a range that runs past midnight, such as 22:00 to 02:00,
        // never matches.
        return t >= minutes(from) && t <= minutes(to);
    }

    /** As isTimeRange; "24:00" is the end of the day. */
    public static boolean isTimeRangeWithoutChooseDate(String from, String to, String hhmm) {
        return isTimeRange(from, to, hhmm);
    }

    /** True when the yyyy-MM-dd date is the device's today. */
    public static boolean isToday(String date) {
        return isToday(getYearMonthDay(System.currentTimeMillis()), date);
    }

    /** True when date is the same yyyy-MM-dd day as today. */
    public static boolean isToday(String today, String date) {
        return getDays(today, date) == 0;
    }

    /** True when a is not after b. */
    public static boolean compareTime(long a, long b) {
        return a <= b;
    }

    /** True when the day of a is before the day of b (the date has passed). */
    public static boolean compareTimeYMD(long a, long b) {
        return dayNumber(a) < dayNumber(b);
    }

    /** True when yyyy-MM-dd date a is before b. */
    public static boolean compareDate(String a, String b) {
        return getDays(a, b) < 0;
    }

    /** True when date-time a is before b ("yyyy-MM-dd HH:mm[:ss]"). */
    public static boolean compareDateTime(String a, String b) {
        return parseDateTime(a).getTime() < parseDateTime(b).getTime();
    }

    /** True when date-time a is not after b. */
    public static boolean compareDateTimeWithEqual(String a, String b) {
        return parseDateTime(a).getTime() <= parseDateTime(b).getTime();
    }

    private static Date parseDateTime(String s) {
        // "yyyy-MM-dd HH:mm" is exactly 16 characters, so anything longer is read with seconds.
        String pattern = s.trim().length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
        try {
            return new SimpleDateFormat(pattern).parse(s.trim());
        } catch (ParseException e) {
            // An unparsable text becomes epoch zero, so it compares earlier than any real
            // date-time.
            return new Date(0);
        }
    }

    /** The date-time minutes earlier, as "yyyy-MM-dd HH:mm". */
    public static String reduceMinute(String dateTime, int minutes) {
        // Input seconds are dropped by the output pattern; e.g. 10:05:30 minus 10 minutes gives
        // 09:55.
        return getTime(parseDateTime(dateTime).getTime() - minutes * 60 * 1000L, "yyyy-MM-dd HH:mm");
    }

    /** Flight duration between take-off and arrival millis, e.g. "2小时5分". */
    public static String getHourMinTime(long takeOff, long arrive) {
        // Integer division drops leftover seconds, e.g. 5,430,000 ms is 90 minutes, giving
        // "1小时30分".
        long min = (arrive - takeOff) / 60000;
        return min / 60 + "小时" + min % 60 + "分";
    }

    /** Train running time from minutes (or "HH:mm"), e.g. "2小时5分". */
    public static String getCostTime(String costTime) {
        // A text with ':' is read as hours and minutes, otherwise as plain minutes; "135" and
        // "2:15" both give "2小时15分".
        long min = costTime.contains(":") ? minutes(costTime) : Long.parseLong(costTime.trim());
        return min / 60 + "小时" + min % 60 + "分";
    }

    /** Whole months between two yyyy-MM-dd dates (either order). */
    public static int getMonthSpace(String d1, String d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(strToDate(d1));
        Calendar c2 = Calendar.getInstance();
        c2.setTime(strToDate(d2));
        // Days are ignored: month 1 and month 3 of the same year give 2 whatever the days, and the
        // same month a year apart gives 12.
        return Math.abs((c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR)) * 12
                + c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH));
    }

    /** True when departure is more than 40 minutes after now (both "yyyy-MM-dd HH:mm[:ss]"). */
    public static boolean isGreaterThanFourtyMin(String depart, String now) {
        // Exactly 40 minutes gives false, and a departure before now gives a negative difference
        // and false.
        return parseDateTime(depart).getTime() - parseDateTime(now).getTime() > 40 * 60 * 1000L;
    }
}
