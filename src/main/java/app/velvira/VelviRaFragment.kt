package app.velvira

import androidx.fragment.app.Fragment
import app.ui.util.DownloadPermissions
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

    /** Saves the file at [url] as [fileName] in the downloads folder (DownloadPermissionHelper, once storage may be written). */
    fun downloadFile(url: String, fileName: String) {
        DownloadPermissions.downloadFiles(url, fileName, requireContext(), DownloadPermissions.getDownloadPath())
    }

    /** Storage was refused for good (DownloadPermissionHelper): tells the student to allow it in the settings. */
    fun openSupportChat() {
        DownloadPermissions.showNeverAskAgain(requireContext())
    }

    /** Storage was refused this time (DownloadPermissionHelper): says the download needs it. */
    fun openHelpPage() {
        DownloadPermissions.showPermissionDenied(requireContext())
    }

    /** What is left of the offer's countdown (FinishCountdownTimer gives its last value when it ends). */
    val offerTimeLeft = androidx.lifecycle.MutableLiveData<Long>()

    fun onCountdownTick(timeLeft: Long) {
        offerTimeLeft.value = timeLeft
    }
}
