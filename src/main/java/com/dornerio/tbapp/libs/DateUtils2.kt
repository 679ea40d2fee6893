package com.dornerio.tbapp.libs

import android.content.Context
import android.content.res.Resources
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Calendar helpers for the schedule screens: days, ranges, countdowns and validity periods. Validity
 * periods come from the server in milliseconds.
 */
object DateUtils2 {

    private const val DAY_MS = 24 * 60 * 60 * 1000L

    private fun fmt(pattern: String, date: Date?): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic
    fun parseDate(date: String?): Date? = DateUtils3.parseDate(date)

    @JvmStatic
    fun parseDateOrNull(date: String?): Date? = DateUtils3.parseDate(date)

    /** A server time told relative to now, e.g. "in 2 hours" ("" when it can't be read). */
    @JvmStatic
    fun formatRelative(date: String?): String = DateUtils3.parseDate(date)?.let {
        android.text.format.DateUtils.getRelativeTimeSpanString(it.time, System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString()
    } ?: ""

    /** The date as shown to the user, e.g. "05 Mar 2024". */
    @JvmStatic
    fun formatDate(date: Date?): String? = date?.let { fmt("dd MMM yyyy", it) }

    /** A date that is there is always formatted (callers that hold one need no null check). */
    @JvmStatic
    @JvmName("formatPresentDate")
    fun formatDate(date: Date): String = fmt("dd MMM yyyy", date)

    @JvmStatic
    fun formatDate(date: String?): String? = formatDate(parseDate(date))

    /** The date header of a list of dated items ("dd MMM yyyy"); null when the date can't be read. */
    fun getDateTitle(date: String?): String? = formatDate(date)

    @JvmStatic
    fun formatDate(resources: Resources, date: Date?): String = formatDate(date) ?: ""

    @JvmStatic
    fun getFormattedDate(date: Date?): String = formatDate(date) ?: ""

    @JvmStatic
    fun getFormattedDate(date: String?): String = formatDate(date) ?: ""

    @JvmStatic
    fun getDisplayDate(date: Date?): String = fmt("EEE, dd MMM", date)

    @JvmStatic
    fun formatDayOfWeek(date: Date?): String = fmt("EEE", date)

    @JvmStatic
    fun formatShort(date: Date?): String = fmt("MMM", date)

    @JvmStatic
    fun formatSelected(date: Date?): String = fmt("dd MMM yyyy", date)

    @JvmStatic
    fun formatTime(date: String?): String = fmt("hh:mm a", parseDate(date))

    @JvmStatic
    fun formatStartTime(date: String?): String = fmt("hh:mm a", parseDate(date))

    /** A class's start and end times, as "hh:mm a - hh:mm a". */
    fun formatTimeRange(start: Date?, end: Date?): String = fmt("hh:mm a", start) + " - " + fmt("hh:mm a", end)

    @JvmStatic
    fun formatDateTime(date: String?): String = fmt("dd MMM, hh:mm a", parseDate(date))

    /** The server form of the start of the day. */
    @JvmStatic
    fun formatStartDate(date: Date): String = DateUtils3.toRFC3339(getFromDate(date))

    /** The server form of the end of the day. */
    @JvmStatic
    fun formatEndDate(date: Date): String = DateUtils3.toRFC3339(getToDate(date))

    /** A calendar at 00:00:00.000 of the date's day. */
    @JvmStatic
    fun convertDateIntoCalender(date: Date): Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    @JvmStatic
    fun toCalendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    @JvmStatic
    fun getFromDate(date: Date): Date = convertDateIntoCalender(date).time

    @JvmStatic
    fun getRangeStart(date: Date): Date = getFromDate(date)

    /** 23:59:59.999 of the date's day. */
    @JvmStatic
    fun getToDate(date: Date): Date = Date(getFromDate(date).time + DAY_MS - 1)

    @JvmStatic
    fun getRangeEnd(date: Date): Date = getToDate(date)

    @JvmStatic
    fun normalizeDate(date: Date): Date = getToDate(date)

    @JvmStatic
    fun isSameDay(first: Date?, second: Date?): Boolean =
        first != null && second != null && getFromDate(first) == getFromDate(second)

    /** By day: -1 when the first date's day is earlier, 1 when later, 0 on the same day or when either is missing. */
    @JvmStatic
    fun compareDates(first: Date?, second: Date?): Int =
        DateUtils3.compareDates(first?.let { getFromDate(it) }, second?.let { getFromDate(it) })

    /** True when day, month and year (as in "05", "03", "2024") are today's. */
    @JvmStatic
    fun isToday(day: String, month: String, year: String): Boolean {
        val now = Calendar.getInstance()
        return day.toIntOrNull() == now.get(Calendar.DAY_OF_MONTH) &&
            month.toIntOrNull() == now.get(Calendar.MONTH) + 1 &&
            year.toIntOrNull() == now.get(Calendar.YEAR)
    }

    /** Calendar days between the days of [from] and [to], without sign (either may be the later). */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Int =
        Math.abs(TimeUnit.MILLISECONDS.toDays(getFromDate(to).time - getFromDate(from).time).toInt())

    /** Hours from [from] to [to], a part hour counted whole, negative when [to] is earlier (the instalment cards count hours). */
    @JvmStatic
    fun hoursBetween(from: Date, to: Date): Int = Math.signum((to.time - from.time).toDouble()).toInt() * Math.ceil(Math.abs(to.time - from.time) / 3_600_000.0).toInt()

    @JvmStatic
    fun getDaysBetween(from: Date, to: Date): Int = daysBetween(from, to)

    @JvmStatic
    fun getDateDifference(from: Date, to: Date): Int = daysBetween(from, to)

    @JvmStatic
    fun getTimeDifference(from: Date, to: Date): Int = daysBetween(from, to)

    @JvmStatic
    fun addDaysInDate(date: Date, days: Int): Date = Date(date.time + days * DAY_MS)

    @JvmStatic
    fun addTime(date: Date?, amount: Long, unit: TimeUnit): Date =
        Date((date?.time ?: System.currentTimeMillis()) + unit.toMillis(amount))

    /** A validity in milliseconds as whole days. */
    @JvmStatic
    fun toDays(validity: Long?): Int = TimeUnit.MILLISECONDS.toDays(validity ?: 0L).toInt()

    @JvmStatic
    fun convertToDays(validity: Long?): Int = toDays(validity)

    @JvmStatic
    fun getValidityDays(validity: Long?): Int = toDays(validity)

    @JvmStatic
    fun getDurationInDays(validity: Long?): Int = toDays(validity)

    @JvmStatic
    fun validityToDays(validity: Long?): String = toDays(validity).toString()

    /** A validity in milliseconds as "N Days", or "N Months" for whole months. */
    @JvmStatic
    fun formatValidity(validity: Long?): String {
        val days = toDays(validity)
        return if (days >= 30 && days % 30 == 0) "${days / 30} Months" else "$days Days"
    }

    @JvmStatic
    fun formatValidity(validity: Long?, context: Context): String = formatValidity(validity)

    /** Minutes of a duration in milliseconds. */
    @JvmStatic
    fun formatDuration(duration: Long): String = TimeUnit.MILLISECONDS.toMinutes(duration).toString()

    /** The time from [start] to [end], such as "10:00 AM - 11:30 AM". */
    @JvmStatic
    fun formatDuration(start: Date?, end: Date?): String = fmt("hh:mm a", start) + " - " + fmt("hh:mm a", end)

    /** Hours, minutes and seconds of the milliseconds left. */
    @JvmStatic
    fun getCountdownParts(millis: Long): Triple<Long, Long, Long> {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        return Triple(seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    @JvmStatic
    fun getCountdownText(millis: Long): String {
        val (h, m, s) = getCountdownParts(millis)
        return String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
    }

    /** The same helpers for callers that go through DateUtils2.helper. */
    @JvmField
    val helper = this

    /** Live while curTime lies in [startTime, startTime + duration seconds). */
    fun isLive(curTime: String?, startTime: String?, duration: Long): Boolean {
        val now = parseDate(curTime) ?: return false
        val start = parseDate(startTime) ?: return false
        return !now.before(start) && now.time < start.time + duration * 1000
    }
}
