package dates

import com.dornerio.tbapp.libs.DateUtils

/**
 * Whether a scheduled module can be opened yet: by the server's current time, its availableFrom
 * has come. A time that can't be read counts as available.
 */
object EventDateHelper {

    @JvmStatic
    fun isAvailable(currentTime: String?, availableFrom: String?): Boolean {
        val now = DateUtils.parseServerTime(currentTime) ?: return true
        val from = DateUtils.parseServerTime(availableFrom) ?: return true
        return !now.before(from)
    }
}
