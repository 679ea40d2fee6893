package liveclass

import android.content.res.Resources
import com.dornerio.tbapp.libs.DateUtils3
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The state of a course's next live class, measured against the server's time: "live_class_expired"
 * once it has ended (or there is none), "live_now" while it runs, "live_in_x_time" when it starts
 * within a day, else its start as text (shown after the "Next live class" prefix).
 */
object LiveClassTimeUtil {

    private val ONE_DAY = TimeUnit.DAYS.toMillis(1)

    /** duration: the class's length in seconds. */
    fun getStatus(resources: Resources, curTime: String?, startTime: String?, duration: Long): String {
        val start = DateUtils3.parseDate(startTime) ?: return "live_class_expired"
        val now = DateUtils3.parseDate(curTime) ?: Date()
        val end = start.time + TimeUnit.SECONDS.toMillis(duration)
        return when {
            now.time >= end -> "live_class_expired"
            now.time >= start.time -> "live_now"
            start.time - now.time < ONE_DAY -> "live_in_x_time"
            else -> ": " + DateUtils3.formatDate(start, "dd MMM, hh:mm a")
        }
    }

    /** Milliseconds from the server's time (or now) until the class starts; never below 0. */
    fun getTimeLeft(startTime: String?, curTime: String?): Long {
        val start = DateUtils3.parseDate(startTime) ?: return 0L
        val now = DateUtils3.parseDate(curTime) ?: Date()
        return (start.time - now.time).coerceAtLeast(0L)
    }
}
