package com.dornerio.tbapp.ca_module.model

import com.dornerio.tbapp.libs.DateUtils3
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The dates of the current affairs screens: a day travels in the page's URL form (slashes), goes
 * to the API in the dashed form, and a card shows the day it is served on.
 */
object MyDateUtils {

    private const val DATE_FORMAT_SLASH = "yyyy/MM/dd"
    private const val DATE_FORMAT_DASH = "yyyy-MM-dd"
    private const val CARD_DISPLAY_FORMAT = "dd MMM, yyyy"

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US)

    fun getDateFormatSlash(): String = DATE_FORMAT_SLASH

    fun getDateFormatDash(): String = DATE_FORMAT_DASH

    /** Year, month (0-based, as Calendar gives it) and day as "yyyy/MM/dd". */
    fun getDateInUrlFormat(year: Int, month: Int, day: Int): String =
        format(DATE_FORMAT_SLASH).format(dateOf(year, month, day))

    /** Year, month (0-based) and day as "yyyy-MM-dd". */
    fun getDateInDashedFormat(year: Int, month: Int, day: Int): String =
        format(DATE_FORMAT_DASH).format(dateOf(year, month, day))

    private fun dateOf(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance().apply {
            clear()
            set(year, month, day)
        }.time

    /** Today in the dashed form. */
    fun getCurrentDate(): String = format(DATE_FORMAT_DASH).format(Date())

    /** The day a string in [pattern] names, as a Calendar; today when it can't be read. */
    fun convertStringToCalendar(date: String, pattern: String): Calendar {
        val calendar = Calendar.getInstance()
        try {
            format(pattern).parse(date)?.let { calendar.time = it }
        } catch (e: Exception) {
            // keeps today
        }
        return calendar
    }

    /** A date string read in [from] and written in [to]; the string itself when it can't be read. */
    fun dateFormatChange(date: String, from: String, to: String): String =
        try {
            format(from).parse(date)?.let { format(to).format(it) } ?: date
        } catch (e: Exception) {
            date
        }

    /** True when [first] falls on a day before [second]. */
    fun compareDate(first: Date, second: Date): Boolean =
        format(DATE_FORMAT_DASH).format(first) < format(DATE_FORMAT_DASH).format(second)

    /** Two server dates in order, for sorting cards by the day they are served on. */
    fun compareDate(first: String?, second: String?): Int =
        DateUtils3.parseServerDate(first).compareTo(DateUtils3.parseServerDate(second))

    /** A day in the server's form (dashed), as sent with a page request. */
    fun javaToServerDate(date: Date): String = format(DATE_FORMAT_DASH).format(date)

    /** The day after a dashed server date, in the URL form. */
    fun getNextUrlDate(serverDate: String): String {
        val calendar = convertStringToCalendar(serverDate, DATE_FORMAT_DASH)
        calendar.add(Calendar.DATE, 1)
        return format(DATE_FORMAT_SLASH).format(calendar.time)
    }

    /** The day before a server date, in [pattern]. */
    fun getPreviousDate(serverDate: String?, pattern: String): String {
        val calendar = Calendar.getInstance()
        DateUtils3.parseDate(serverDate)?.let { calendar.time = it }
        calendar.add(Calendar.DATE, -1)
        return format(pattern).format(calendar.time)
    }

    /** The day a card is served on, as shown on it. */
    fun getCardDisplayDate(serverDate: String?): String =
        DateUtils3.parseDate(serverDate)?.let { format(CARD_DISPLAY_FORMAT).format(it) } ?: ""

    /** A server time stamp in milliseconds. */
    fun getTimeFromTimeStamp(timeStamp: String?): Long = DateUtils3.parseServerDate(timeStamp).time
}
