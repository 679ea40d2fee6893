package download3

import android.content.res.Resources
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Html
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.TBApplication
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRenewalHeader
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.passes.TBValneTro
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/**
 * Formatting helpers the screens reach under this name: question text made ready for the HTML
 * views, dp sizes in pixels, and whether the student is subscribed to a goal.
 */
class DateFormatter {

    companion object {

        /** The passes on sale that a passes response carries; none when it has no data. */
        @JvmStatic
        fun toTbPassItems(passes: EventGsonTBPasses): List<TBValneTro> = passes.data?.tbPasses ?: emptyList()

        /** The key under which analytics events name a goal: its id. */
        @JvmStatic
        fun toGoalKey(goalId: String): String = goalId

        /** True for a missing or empty text (the curriculum page's goal id check). */
        fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

        /** The date in the server's form (a day's boundary in the daily plan's schedule request). */
        @JvmStatic
        fun formatDate(date: Date): String? = DateUtils3.toRFC3339(date)

        /** Plain text (a question or option stripped of its markup) escaped for an HTML view. */
        @JvmStatic
        fun format(text: String): String = Html.escapeHtml(text)

        /** The end date of the student's subscription to the goal (server form); null when they hold none. */
        @JvmStatic
        fun getDate(goalId: Any?): String? = AppPrefs.findGoalSub(goalId?.toString())?.expiry

        /** Whether the saved student holds a subscription to the goal. */
        @JvmStatic
        fun isValidDate(goalId: String): Boolean = AppPrefs.findGoalSub(goalId) != null

        /** Whether the goal's pay-in-3 offer is closed to the student: they already hold the goal. */
        @JvmStatic
        fun isInvalid(goalId: String): Boolean = AppPrefs.findGoalSub(goalId) != null

        /** Whether the student's subscription to the goal has run out. */
        @JvmStatic
        fun hasExpiry(goalId: String): Boolean {
            val expiry = AppPrefs.findGoalSub(goalId)?.expiry ?: return false
            return DateUtils3.parseServerDate(expiry).before(Date())
        }

        /** The student's subscription to the goal, for the expired card. */
        @JvmStatic
        fun getExpiry(goalId: String): GoalSubExpiryDataModel = GoalSubExpiryDataModel(AppPrefs.findGoalSub(goalId))

        /** "renewal" when the student holds or held the goal, null for a first purchase. */
        @JvmStatic
        fun getGoalSubscriptionType(goalId: String): String? =
            if (AppPrefs.findGoalSub(goalId) != null) "renewal" else null

        /** The title of the student's subscription to the goal; null when they hold none. */
        @JvmStatic
        fun formatTitle(goalId: String): String? =
            AppPrefs.findGoalSub(goalId)?.goalTitle?.firstOrNull()?.value

        /** Whether the student holds the goal (a recently viewed lesson's paid flag); false with no goal. */
        @JvmStatic
        fun isGoalPaid(goalId: String?): Boolean = goalId != null && isValidDate(goalId)

        /** Whether the student holds the goal (the pitch popup's paid flag). */
        @JvmStatic
        fun isJalvoZa(goalId: String): Boolean = isValidDate(goalId)

        /** The subscription type the goal's plans carry ("renewal" or empty), null with no plans. */
        @JvmStatic
        fun getSubscriptionType(response: GoalSubscriptionsResponse): String? =
            response.data.subscriptions.firstOrNull()?.goalSubscriptionType

        @JvmStatic
        fun getGoalRenewalHeader(goalId: String): GoalRenewalHeader =
            GoalRenewalHeader(AppPrefs.findGoalSub(goalId)?.isTrial == true, hasExpiry(goalId))

        /**
         * Counts down on the text view once a second: the prefix, the time left as HH:MM:SS and
         * the suffix; 00:00:00 once the time is up (or when it already was).
         */
        @JvmStatic
        fun startFlipTimer(textView: TextView, timeInMillis: Long, prefix: String, suffix: String) {
            fun show(view: TextView, millis: Long) {
                val seconds = millis.coerceAtLeast(0L) / 1000
                view.text = String.format(
                    Locale.US, "%s%02d:%02d:%02d%s",
                    prefix, seconds / 3600, seconds / 60 % 60, seconds % 60, suffix
                )
            }
            show(textView, timeInMillis)
            flipTimers.remove(textView)?.let {
                textView.removeOnAttachStateChangeListener(it)
                it.onViewDetachedFromWindow(textView)
            }
            if (timeInMillis <= 0L) return
            val endAt = SystemClock.elapsedRealtime() + timeInMillis
            val listener = object : View.OnAttachStateChangeListener {
                private var timer: CountDownTimer? = null
                override fun onViewAttachedToWindow(v: View) {
                    timer?.cancel()
                    val view = v as TextView
                    timer = object : CountDownTimer((endAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L), 1000L) {
                        override fun onTick(millisUntilFinished: Long) = show(view, millisUntilFinished)
                        override fun onFinish() = show(view, 0L)
                    }.start()
                }
                override fun onViewDetachedFromWindow(v: View) {
                    timer?.cancel()
                    timer = null
                }
            }
            flipTimers[textView] = listener
            textView.addOnAttachStateChangeListener(listener)
            if (textView.isAttachedToWindow) listener.onViewAttachedToWindow(textView)
        }

        private val flipTimers = WeakHashMap<TextView, View.OnAttachStateChangeListener>()

        /** This many dp in pixels of the device's screen. */
        val Int.dp: Int
            get() = (this * Resources.getSystem().displayMetrics.density).toInt()
    }

    /** The notices about the student's pass. */
    object GoalTitleHelper {

        /** The goal's title as the saved student's subscription carries it. */
        @JvmStatic
        fun getGoalTitle(goalId: String): String = app.goals.GoalTitleHelper.getGoalTitle(goalId)

        /**
         * The notice with the days left until the student's pass expires and its button's text (add more
         * days while it runs, renew once it has ended); null without an expiry.
         */
        @JvmStatic
        fun buildNoticeItem(details: UserPassDetailsData): TestPassNoticeItem? {
            val expiry = DateUtils2.parseDate(details.data.passExpiry) ?: return null
            // As the student's pass counts them (Student.TBPassMeta.getDaysLeft, while isUnderValidity): the whole
            // days left and the day it ends on, so a pass on its last day has 1; 0 or fewer once it has ended.
            val left = expiry.time - Date().time
            val days = (left / (24 * 60 * 60 * 1000L)).toInt() + if (left >= 0) 1 else 0
            val cta = TBApplication.getInstance().getString(if (days > 0) R.string.add_more_days else R.string.renew_tbpass_tbpass_settings)
            return TestPassNoticeItem(days, cta)
        }
    }
}
