package com.dornerio.tbapp.libs

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.Log
import android.widget.Toast
import com.dornerio.tbapp.models.misc.Questions
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The app's helpers for server dates (ISO 8601 in UTC) and for the text of questions and titles.
 */
object DateUtils3 {

    private const val TAG = "DateUtils3"

    /** Whether a tap on an API endpoint row switches the domain. */
    @JvmStatic
    fun isDomainSwitchEnabled(): Boolean = app.prefs.AppPrefs.isDomainSwitchEnabled()

    /**
     * The forms dates come in: the server's times, and the days its callers hand (a study plan's
     * class day "18-12-2026", a current-affairs day "2024/05/02").
     */
    private val SERVER_PATTERNS = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd",
        "yyyy/MM/dd",
        "dd-MM-yyyy"
    )

    /**
     * Strict: a date whose fields are out of range ("18-12-2026" read as yyyy-MM-dd) is no date. A
     * time is the server's (UTC); a day alone is the user's day, from its local midnight.
     */
    private fun serverFormat(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply {
        timeZone = if (pattern.contains('H')) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
        isLenient = false
    }

    /** The installed app's version code, sent to the server with every call. */
    @JvmStatic
    fun versionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    }

    /** A server date string as a Date, or null when it is empty or in no known form. */
    @JvmStatic
    fun parseDate(date: String?): Date? {
        if (date.isNullOrBlank()) return null
        for (pattern in SERVER_PATTERNS) {
            try {
                return serverFormat(pattern).parse(date)
            } catch (e: ParseException) {
                // try the next form
            }
        }
        return null
    }

    @JvmStatic
    fun parseServerTime(date: String?): Date? = parseDate(date)

    /** A question's HTML with its protocol-relative image sources made https (null gives ""). */
    fun formatHtml(html: String?): String = com.dornerio.tbapp.models.misc.Questions.correctImagesSrc(html)

    @JvmStatic
    fun parse(date: String?): Date? = parseDate(date)

    @JvmStatic
    fun convertToDate(date: String?): Date? = parseDate(date)

    /** Like [parseDate], with the epoch for a date that can't be read. */
    @JvmStatic
    fun parseServerDate(date: String?): Date = parseDate(date) ?: Date(0)

    @JvmStatic
    fun parseDateOrZero(date: String?): Date = parseServerDate(date)

    @JvmStatic
    fun isValidServerDate(date: String?): Boolean = parseDate(date) != null

    @JvmStatic
    fun isValidDate(date: String?): Boolean = parseDate(date) != null

    /** The date in the server's form, UTC with milliseconds. */
    @JvmStatic
    fun toRFC3339(date: Date): String = serverFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date)

    @JvmStatic
    fun formatServerTime(date: Date?): String? = date?.let { toRFC3339(it) }

    @JvmStatic
    fun formatDate(date: Date?, pattern: String): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic
    fun formatDate(date: String?, pattern: String): String = formatDate(parseDate(date), pattern)

    @JvmStatic
    fun format(date: Date?, pattern: String): String = formatDate(date, pattern)

    /** -1 when the first date is earlier, 1 when later, 0 when equal or either is missing. */
    @JvmStatic
    fun compareDates(first: Date?, second: Date?): Int =
        if (first == null || second == null) 0 else first.compareTo(second).coerceIn(-1, 1)

    @JvmStatic
    fun compareDate(first: Date?, second: Date?): Int = compareDates(first, second)

    @JvmStatic
    fun compare(first: Date?, second: Date?): Int = compareDates(first, second)

    @JvmStatic
    fun getCurrentDate(): Date = Date()

    /** Whole days from [from] to [to]; negative when [to] is earlier. */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Long = TimeUnit.MILLISECONDS.toDays(to.time - from.time)

    /** Whole days from [from] to [to]. */
    @JvmStatic
    fun getTimeDifference(from: Date, to: Date): Long = daysBetween(from, to)

    @JvmStatic
    fun addDays(date: Date, days: Int): Date = Calendar.getInstance().apply {
        time = date
        add(Calendar.DAY_OF_YEAR, days)
    }.time

    /** Milliseconds from now to the server time, negative once it has passed; 0 when unreadable. */
    @JvmStatic
    fun getTimeLeftFromCurrentTimeInMillis(date: String?): Long =
        parseDate(date)?.let { it.time - System.currentTimeMillis() } ?: 0L

    @JvmStatic
    fun getTimeLeft(date: String?): Long = getTimeLeftFromCurrentTimeInMillis(date)

    /** A duration in seconds as "h:mm:ss", or "mm:ss" under an hour. */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    /** The server time as the date the analytics events carry. */
    @JvmStatic
    fun formatForAnalytics(date: String?): String =
        parseDate(date)?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(it) } ?: (date ?: "")

    @JvmStatic
    fun formatRescheduled(date: String?): String = formatDate(parseDate(date), "dd MMM, hh:mm a")

    /** "st", "nd", "rd" or "th" for the number. */
    @JvmStatic
    fun ordinalSuffix(n: Int): String {
        if (n % 100 in 11..13) return "th"
        return when (n % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    /** The plain text of an HTML string, trimmed. */
    @JvmStatic
    fun strip(html: String?): String {
        if (html.isNullOrEmpty()) return ""
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim()
    }

    @JvmStatic
    fun clean(html: String?): String = strip(html)

    /** A question's text ready to show: protocol-relative image sources get https; null gives "". */
    @JvmStatic
    fun processText(text: String?): String = Questions.correctImagesSrc(text)

    @JvmStatic
    fun formatContent(text: String?): String = processText(text)

    @JvmStatic
    fun join(items: Array<String>?): String = items?.joinToString(",") ?: ""

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message ?: "")
    }

    @JvmStatic
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
