package sk0

import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.events.UserPassDetailsData
import java.util.Date

/** Checks on the student's pass. */
object CourseDetailPointerViewHolder {

    /** True when the student has no pass (no expiry given) or its expiry has passed. */
    @JvmStatic
    fun isPassExpired(details: UserPassDetailsData): Boolean {
        val expiry = DateUtils2.parseDate(details.data.passExpiry) ?: return true
        return expiry.before(Date())
    }
}
