package com.dornerio.tbapp.libs;

import java.util.Date;

/**
 * Day arithmetic for deadlines and class dates: server times are read by {@link DateUtils3}, and
 * day counts run from the second date to the first.
 */
public class DateHelper {

    public static Date now() {
        return new Date();
    }

    public static Date currentDate() {
        return new Date();
    }

    /** 00:00 of today. */
    public static Date getToday() {
        return DateUtils2.getFromDate(new Date());
    }

    public static Date parseDate(String time) {
        return DateUtils3.parseDate(time);
    }

    /** The date in the server's form, or null for no date. */
    public static String formatDate(Date date) {
        return date == null ? null : DateUtils3.toRFC3339(date);
    }

    /** The date as shown to the user, e.g. "05 Mar 2024". */
    public static String toDisplayDate(Date date) {
        return DateUtils2.getFormattedDate(date);
    }

    public static Date addDays(Date date, int days) {
        return DateUtils3.addDays(date, days);
    }

    /** Whole days from [second] to [first]: positive when [first] is later. */
    public static int daysBetween(Date first, Date second) {
        return DateUtils.getDaysDifference(first, second);
    }

    /** -1, 0 or 1 as the first date's day is before, on or after the second's. */
    public static int compareDates(Date first, Date second) {
        return DateUtils2.getFromDate(first).compareTo(DateUtils2.getFromDate(second));
    }
}
