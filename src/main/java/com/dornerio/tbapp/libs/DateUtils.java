package com.dornerio.tbapp.libs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The app's date helpers: server times (ISO 8601, read by {@link DateUtils3}), the day keys of the
 * schedule ("dd-MM-yyyy"), day arithmetic and the texts shown for dates and times. Durations of
 * study-plan events come from the server in nanoseconds, validities in milliseconds.
 */
public class DateUtils {

    private static final long DAY_MS = TimeUnit.DAYS.toMillis(1);

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date parseServerTime(String time) {
        return DateUtils3.parseDate(time);
    }

    /** Like {@link #parseServerTime}, with the epoch for a time that can't be read. */
    public static Date parseServerDate(String time) {
        return DateUtils3.parseServerDate(time);
    }

    public static Date parseDate(String time) {
        return DateUtils3.parseDate(time);
    }

    public static Date toDate(String time) {
        return DateUtils3.parseDate(time);
    }

    /** A schedule day key such as "05-03-2024" (day-month-year). */
    public static Date parseSectionDate(String key) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        format.setLenient(false);
        return format.parse(key);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /** 00:00:00.000 of the date's day. */
    public static Date toStartOfDay(Date date) {
        return DateUtils2.getFromDate(date);
    }

    /** 23:59:59.999 of the date's day. */
    public static Date toEndOfDay(Date date) {
        return DateUtils2.getToDate(date);
    }

    public static Calendar makeCalendarFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** The date moved on by a duration in nanoseconds. */
    public static Date addDuration(Date date, long durationNanos) {
        return new Date(date.getTime() + TimeUnit.NANOSECONDS.toMillis(durationNanos));
    }

    /** Whole minutes of a duration in nanoseconds. */
    public static long getDurationInMinutes(long durationNanos) {
        return TimeUnit.NANOSECONDS.toMinutes(durationNanos);
    }

    public static Date addDaysToDate(Date date, int days) {
        return DateUtils3.addDays(date, days);
    }

    /** Whole days from [second] to [first]: positive when [first] is later. */
    public static int getDaysDifference(Date first, Date second) {
        return (int) TimeUnit.MILLISECONDS.toDays(first.getTime() - second.getTime());
    }

    /** Whole days from [second] to [first]: positive when [first] is later. */
    public static int daysBetween(Date first, Date second) {
        return getDaysDifference(first, second);
    }

    /** -1 when the first date is earlier, 1 when later, 0 when equal or either is missing. */
    public static int compareDates(Date first, Date second) {
        return DateUtils3.compareDates(first, second);
    }

    /** True when the server time falls on today's date. */
    public static boolean isToday(String time) {
        Date date = parseServerTime(time);
        return date != null && DateUtils2.isSameDay(date, new Date());
    }

    /** True when day, month and year (as in "05", "03", "2024") are today's. */
    public static boolean isToday(String day, String month, String year) {
        return DateUtils2.isToday(day, month, year);
    }

    /** Milliseconds from now to the server time, negative once it has passed; 0 when unreadable. */
    public static long getTimeLeftFromCurrentTimeInMillis(String time) {
        return DateUtils3.getTimeLeftFromCurrentTimeInMillis(time);
    }

    public static String toRFC3339(Date date) {
        return DateUtils3.toRFC3339(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /** A date written in the given pattern; null when it can't be read. */
    public static Date convertDate(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The date as shown to the user, e.g. "05 Mar 2024". */
    public static String getFormattedDate(Date date) {
        return format(date, "dd MMM yyyy");
    }

    /** A server time as "yyyy-MM-dd" in the device's zone. */
    public static String formatToYmd(String time) {
        return format(parseServerTime(time), "yyyy-MM-dd");
    }

    /** A server time as "hh:mm a". */
    public static String getTimeFromServerTime(String time) {
        return getTimeFromDate(parseServerTime(time));
    }

    /** A server time as "dd MMM". */
    public static String getDateFromServerTime(String time) {
        return getDateFromDate(parseServerTime(time));
    }

    public static String getTimeFromDate(Date date) {
        return format(date, "hh:mm a");
    }

    public static String getDateFromDate(Date date) {
        return format(date, "dd MMM");
    }

    /** A validity in milliseconds as whole days. */
    public static int convertValidity(long validity) {
        return (int) (validity / DAY_MS);
    }
}
