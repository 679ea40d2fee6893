package lessonstatus

import com.dornerio.tbapp.libs.DateUtils3

/**
 * The state of a lesson card at the server's current time: a live lesson is about to start
 * (WILL_BE_LIVE), live (IS_LIVE) or over (WAS_LIVE); a lesson that isn't live is either not open
 * yet (NON_LIVE_NOT_AVAILABLE_LESSON) or open (NON_LIVE_AVAILABLE_LESSON). startTime is the time
 * the card shows next to the state.
 */
object LessonStatusHelper {

    data class LessonStatus(val status: String, val startTime: String)

    fun getLessonStatusStartTime(
        isLive: Boolean,
        startTime: String?,
        availableFrom: String?,
        endTime: String?,
        curTime: String?
    ): LessonStatus {
        val now = DateUtils3.parseDate(curTime)
        if (isLive) {
            val start = DateUtils3.parseDate(startTime)
            val end = DateUtils3.parseDate(endTime)
            val status = when {
                now == null || start == null || now.before(start) -> "WILL_BE_LIVE"
                end == null || now.before(end) -> "IS_LIVE"
                else -> "WAS_LIVE"
            }
            return LessonStatus(status, startTime.orEmpty())
        }
        val from = DateUtils3.parseDate(availableFrom)
        val status = if (now != null && from != null && now.before(from)) "NON_LIVE_NOT_AVAILABLE_LESSON"
        else "NON_LIVE_AVAILABLE_LESSON"
        return LessonStatus(status, availableFrom.orEmpty())
    }
}
