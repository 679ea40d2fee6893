package com.dornerio.tbapp.libs

import java.util.Calendar
import java.util.Date

/**
 * Date arithmetic on the current time.
 */
object DateUtil {

    /** Now plus the given minutes. */
    @JvmStatic
    fun addMinutesInCurrentDate(minutes: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, minutes)
        return calendar.time
    }

    /** A server date; a missing or unreadable one counts as now. */
    @JvmStatic
    fun parseDate(date: String?): Date = DateUtils3.parseDate(date) ?: Date()
}
