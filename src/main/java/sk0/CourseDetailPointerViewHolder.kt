package sk0

import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.passes.TBPass
import java.util.Date

/** Checks on the student's pass. */
object CourseDetailPointerViewHolder {

    /** True when the student has no pass (no expiry given) or its expiry has passed. */
    @JvmStatic
    fun isPassExpired(details: UserPassDetailsData): Boolean {
        val expiry = DateUtils2.parseDate(details.data.passExpiry) ?: return true
        return expiry.before(Date())
    }

    /**
     * The pass to pitch to a student whose pass has run out (or who never had one): the
     * recommended pass on sale, else the first; null while the student's pass is valid.
     */
    @JvmStatic
    fun getPassItem(passes: EventGsonTBPasses?, details: UserPassDetailsData): TBPass? {
        if (!isPassExpired(details)) return null
        val onSale = passes?.data?.tbPasses ?: return null
        return onSale.firstOrNull { it.isRecommended } ?: onSale.firstOrNull()
    }
}
