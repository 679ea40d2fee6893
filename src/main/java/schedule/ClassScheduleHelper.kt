package schedule

import com.dornerio.tbapp.libs.DateUtils3
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * When a masterclass lesson runs: from its server start and end times (ISO 8601, UTC) and the
 * days of its weekly schedule.
 */
object ClassScheduleHelper {

    /** What went wrong on the masterclass landing: nothing, no connection, or the server refused. */
    enum class ErrorType { NO_ERROR, NO_CONNECTION, API_ERROR }

    /** Whether the class started before now; null when the start time can't be read. */
    fun isPast(startTime: String?): Boolean? {
        val start = DateUtils3.parseDate(startTime) ?: return null
        return start.before(Date())
    }

    /** Whether now lies between the start and the end time; false when either can't be read. */
    fun isLiveNow(startTime: String, endTime: String): Boolean {
        val start = DateUtils3.parseDate(startTime) ?: return false
        val end = DateUtils3.parseDate(endTime) ?: return false
        val now = Date()
        return !now.before(start) && now.before(end)
    }

    /**
     * The schedule as one line: the days joined with commas, then the start time of day, for
     * example "Mon, Wed, Fri | 05:30 PM". Either part is left out when it is missing.
     */
    fun formatSchedule(scheduleDays: List<String>, startTime: String): String {
        val days = scheduleDays.filter { it.isNotBlank() }.joinToString(", ")
        val time = DateUtils3.parseDate(startTime)?.let {
            SimpleDateFormat("hh:mm a", Locale.US).format(it)
        } ?: ""
        return listOf(days, time).filter { it.isNotEmpty() }.joinToString(" | ")
    }

    /**
     * Whether the class starts within the next 15 minutes (a class can be joined from then on);
     * null when the start time can't be read.
     */
    fun isClassStartingSoon(startTime: String): Boolean? {
        val start = DateUtils3.parseDate(startTime) ?: return null
        val untilStart = start.time - System.currentTimeMillis()
        return untilStart in 0..JOIN_WINDOW_MILLIS
    }

    /** The timeline header of a lesson: its start time of day and AM/PM, e.g. ("05:30", "PM"). */
    fun getHeaderTexts(date: Date?): Pair<String, String> {
        date ?: return Pair("", "")
        return Pair(
            SimpleDateFormat("hh:mm", Locale.US).format(date),
            SimpleDateFormat("a", Locale.US).format(date),
        )
    }

    /** The header of a lesson in the joined-series list (many days): its day of the month. */
    fun getEnrolledHeaderText(date: Date?): String =
        date?.let { Calendar.getInstance().apply { time = it }.get(Calendar.DAY_OF_MONTH).toString() } ?: ""

    /** The line under getEnrolledHeaderText: the short month name, e.g. "Mar". */
    fun getEnrolledHeaderSubText(date: Date?): String =
        date?.let { SimpleDateFormat("MMM", Locale.getDefault()).format(it) } ?: ""

    /** A lesson card's day label, e.g. "Mon, 12 Dec"; empty when the start can't be read. */
    fun formatDay(date: Date?): String =
        date?.let { SimpleDateFormat("EEE, dd MMM", Locale.getDefault()).format(it) } ?: ""

    /** A lesson card's time label, e.g. "05:30 PM"; empty when the start can't be read. */
    fun formatTime(date: Date?): String =
        date?.let { SimpleDateFormat("hh:mm a", Locale.getDefault()).format(it) } ?: ""

    /** The start under a lesson card's title as (date, time of day), e.g. ("12 Dec", "05:30 PM"). */
    fun getTimePair(date: Date?): Pair<String, String> {
        date ?: return Pair("", "")
        return Pair(
            SimpleDateFormat("dd MMM", Locale.getDefault()).format(date),
            SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date),
        )
    }

    private const val JOIN_WINDOW_MILLIS = 15 * 60 * 1000L
}
