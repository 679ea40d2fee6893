package passes

import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.passes.TBPass
import download3.DateFormatter

/** The passes page's picks from the passes on sale and the student's pass. */
object PassHelper {

    /** The first pass on sale, null with none. */
    @JvmStatic
    fun getFirstPass(passes: List<TBPass>?): TBPass? = passes?.firstOrNull()

    /**
     * The notice about the student's pass (the days left until it expires); null without details, or
     * when the notice is not wanted.
     */
    @JvmStatic
    fun getPassNotice(details: UserPassDetailsData?, showNotice: Boolean): Any? =
        if (details != null && showNotice) DateFormatter.GoalTitleHelper.buildNoticeItem(details) else null
}
