package download3

import android.content.res.Resources
import android.text.Html
import app.prefs.AppPrefs
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import java.util.Date

/**
 * Formatting helpers the screens reach under this name: question text made ready for the HTML
 * views, dp sizes in pixels, and whether the student is subscribed to a goal.
 */
class DateFormatter {

    companion object {

        /** Plain text (a question or option stripped of its markup) escaped for an HTML view. */
        @JvmStatic
        fun format(text: String): String = Html.escapeHtml(text)

        /** Whether the saved student holds a subscription to the goal. */
        @JvmStatic
        fun isValidDate(goalId: String): Boolean = AppPrefs.findGoalSub(goalId) != null

        /** This many dp in pixels of the device's screen. */
        val Int.dp: Int
            get() = (this * Resources.getSystem().displayMetrics.density).toInt()
    }

    /** The notices about the student's pass. */
    object GoalTitleHelper {

        /** The notice with the days left until the student's pass expires; null without an expiry. */
        @JvmStatic
        fun buildNoticeItem(details: UserPassDetailsData): TestPassNoticeItem? {
            val expiry = DateUtils2.parseDate(details.data.passExpiry) ?: return null
            return TestPassNoticeItem(DateUtils2.daysBetween(Date(), expiry))
        }
    }
}
