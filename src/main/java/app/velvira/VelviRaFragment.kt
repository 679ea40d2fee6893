package app.velvira

import androidx.fragment.app.Fragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.payment.BasePaymentActivity
import events.ErrorStateAnalyticsEvent

/**
 * The course selling page. The sheets it opens (enroll, EMI options) hand it the payment to start
 * and the server errors to report.
 */
class VelviRaFragment : Fragment() {

    /** The host activity must be a BasePaymentActivity, or the cast throws. */
    fun startPayment2(courseResponse: CourseResponse) {
        (activity as BasePaymentActivity).startPayment(courseResponse)
    }

    fun postErrorEvent(attributes: ErrorStateEventAttributes, error: Throwable) {
        error.printStackTrace()
        Analytics.trackEvent(ErrorStateAnalyticsEvent(attributes), context)
    }
}
