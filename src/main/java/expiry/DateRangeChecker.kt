package expiry

import java.util.Date

/** Whether an access window has ended at a given time. */
object DateRangeChecker {

    /** True once [current] is past [availTill]. */
    @JvmStatic
    fun isExpired(current: Date, availTill: Date): Boolean = current.after(availTill)
}
