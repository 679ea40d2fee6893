package com.dornerio.tbapp.android.selvoLia.dashboard

import android.widget.Toast
import checkout.CourseDetailsCheckoutViewModel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import dialogs.SupportDialog
import events.Event2
import app.holders.Pair2
import app.zenretec.SelvoLiaViewModel
import schedule.ScheduleEvent
import skillcourse.SkillCourseDashboardAdapter
import tracking.CourseModuleEvent
import app.ui.util.ToastUtils

// Dashboard of a purchased course. The observer callbacks below route view-model events
// to the module list, downloads, payments, coupons and schedule screens.
class SelvoLiaDashboardFragment : BaseFragment() {

    private lateinit var viewModel: SelvoLiaDashboardViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel
    private lateinit var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel
    private lateinit var newAdapter: SkillCourseDashboardAdapter

    private var product: Product? = null
    private var isSkillCourse = true
    private var sectionId: String? = null

    /**
     * Opens the module list of the current section
     */
    private fun openSelfPacedModuleList(fragment: SelvoLiaDashboardFragment, it: Boolean?) {
        // A bundle is built only when isSelfPacedCourse is non-null. A null flag leaves this null,
        // and the module list is then not opened.
        val isSelfPacedCourseAndModulePresent =
            fragment.viewModel.sectionBundle.isSelfPacedCourse?.let { isSelfPacedCourse ->
                ModuleListBundle(
                    productName = fragment.getCourseName(),
                    productId = fragment.viewModel.sectionBundle.productId,
                    sectionId = fragment.viewModel.sectionBundle.sectionId,
                    isPremiumCourse = isSelfPacedCourse,
                    isDpp = true,
                    0,
                    product = fragment.product,
                    isSkillCourse = fragment.getIsSkillCourse()
                )
            }
        // The shared sectionBundle is updated before the launch check, so premium info and name
        // change even when no screen opens.
        fragment.viewModel.sectionBundle.premiumCourse = fragment.getCoursePremiumInfo()
        fragment.viewModel.sectionBundle.productName = fragment.getCourseName()
        if (isSelfPacedCourseAndModulePresent != null) {
            // The resolved premium info is passed both on the bundle and as a separate argument.
            ModuleListActivity.start(
                fragment.requireActivity(),
                isSelfPacedCourseAndModulePresent,
                fragment.viewModel.sectionBundle,
                fragment.getCoursePremiumInfo()
            )
        }
    }

    /**
     * Sets the value of the schedule CTA clicked event
     */
    private fun setScheduleCtaClicked(fragment: SelvoLiaDashboardFragment, it: Boolean?) {
        // The value is forwarded as-is, including null.
        fragment.selvoLiaViewModel.onScheduleCtaClicked.value = it
    }

    /**
     * Handles the updated module list
     */
    private fun onUpdatedModuleListReceived(
        fragment: SelvoLiaDashboardFragment,
        it: RequestResult<*>
    ) {
        fragment.onUpdatedModuleListResponse(it)
    }

    /**
     * The emitted value is ignored, and every emission triggers a state refresh.
     */
    private fun updateModuleDownloadState(fragment: SelvoLiaDashboardFragment, it: Any?) {
        fragment.viewModel.updateModuleDownloadState()
    }

    /**
     * Sends the analytics event when a module download starts and posts the video download event
     */
    private fun trackDownloadInitiated(
        fragment: SelvoLiaDashboardFragment,
        it: ModuleItemViewType?
    ) {
        val courseName = fragment.getCourseName()
        Analytics.logEvent(
            CourseModuleEvent(
                "Specific Course Internal",
                courseName,
                "Module Download Initiated - ${it?.type}",
                it?.selvoLiaModuleBundle?.moduleId,
                it?.selvoLiaModuleBundle?.moduleName
            ),
            fragment.context
        )
        // The download event is posted only when both moduleId and moduleName are present. The
        // analytics event above is logged regardless, with nulls and a "null" type suffix when
        // data is missing.
        it?.selvoLiaModuleBundle?.moduleId?.let { moduleId ->
            it.selvoLiaModuleBundle?.moduleName?.let { moduleName ->
                fragment.postVideoDownloadEvent(
                    moduleId,
                    moduleName
                )
            }
        }
    }

    /**
     * Sends the analytics event when a module download is paused
     */
    private fun trackDownloadPaused(
        fragment: SelvoLiaDashboardFragment,
        it: ModuleItemViewType?
    ) {
        val courseName = fragment.getCourseName()
        Analytics.logEvent(
            CourseModuleEvent(
                "Specific Course Internal",
                courseName,
                "Module Download Paused - ${it?.type}",
                it?.selvoLiaModuleBundle?.moduleId,
                it?.selvoLiaModuleBundle?.moduleName
            ),
            fragment.context
        )
    }

    /**
     * Sends the analytics event when a module download is stopped
     */
    private fun trackDownloadStopped(
        fragment: SelvoLiaDashboardFragment,
        it: ModuleItemViewType?
    ) {
        val courseName = fragment.getCourseName()
        Analytics.logEvent(
            CourseModuleEvent(
                "Specific Course Internal",
                courseName,
                "Module Download Stopped - ${it?.type}",
                it?.selvoLiaModuleBundle?.moduleId,
                it?.selvoLiaModuleBundle?.moduleName
            ),
            fragment.context
        )
    }

    /**
     * Sends the analytics event when a download completes
     */
    private fun trackDownloadComplete(
        fragment: SelvoLiaDashboardFragment,
        it: ModuleItemViewType?
    ) {
        val courseName = fragment.getCourseName()
        Analytics.logEvent(
            CourseModuleEvent(
                "Specific Course Internal",
                courseName,
                "Download Complete - ${it?.type}",
                it?.selvoLiaModuleBundle?.moduleId,
                it?.selvoLiaModuleBundle?.moduleName
            ),
            fragment.context
        )
    }

    /**
     * Handles the dashboard items when they arrive
     */
    private fun onDashboardItemsReceived(
        fragment: SelvoLiaDashboardFragment,
        it: RequestResult<*>?
    ) {
        // A null result is dropped, and the dashboard items keep their current state.
        it?.let { fragment.ongetSelvoLiaDashboardItems(it) }
    }

    /**
     * Sends the analytics event when a download fails
     */
    private fun trackDownloadFailed(
        fragment: SelvoLiaDashboardFragment,
        it: ModuleItemViewType?
    ) {
        val courseName = fragment.getCourseName()
        // The event label is logged exactly as written here, spacing included, and is distinct
        // from the other download labels.
        Analytics.logEvent(
            CourseModuleEvent(
                "Specific Course Internal",
                courseName,
                "Download Failed  - ${it?.type}",
                it?.selvoLiaModuleBundle?.moduleId,
                it?.selvoLiaModuleBundle?.moduleName
            ),
            fragment.context
        )
    }

    private fun startPayment(fragment: SelvoLiaDashboardFragment, it: CourseResponse) {
        // The host activity must be a BasePaymentActivity. Any other host, or a detached fragment
        // with a null activity, makes this cast throw.
        val basePaymentActivity: BasePaymentActivity = fragment.activity as BasePaymentActivity
        basePaymentActivity.startPayment(it)
    }

    /**
     * Handles the course details result
     */
    private fun onCourseDetailsReceived(
        fragment: SelvoLiaDashboardFragment,
        it: RequestResult<*>?
    ) {
        fragment.onGetCourseDetails(it)
    }

    /**
     * Observer for Coupon Code Response
     */
    private fun onCouponCodeReceived(
        fragment: SelvoLiaDashboardFragment,
        response: CouponCodeResponse?
    ) {
        fragment.onGetCouponCodeResponse(response)
    }

    /**
     * Hides the applied coupon views and refreshes the checkout data
     */
    private fun onCouponApplied(
        fragment: SelvoLiaDashboardFragment,
        response: CouponCodeResponse?
    ) {
        // The coupon views are hidden first, then the checkout response is refreshed so prices are
        // fetched again without the applied coupon shown.
        fragment.hideAppliedCouponViews()
        fragment.courseDetailsCheckoutViewModel.refreshCourseResponse()
    }

    /**
     * Observer for Coupon validity Response
     */
    private fun onCouponValidityEvent(
        fragment: SelvoLiaDashboardFragment,
        response: Event2<Pair2<Boolean, CouponData?>>
    ) {
        // Only content not yet handled is acted on, so a redelivered event neither re-checks the
        // coupon nor repeats the toast.
        response.getContentIfNotHandled()?.let {
            // A valid result with null coupon data does nothing, and no toast is shown.
            if (it.first) {
                val couponData = it.second
                couponData?.let {
                    fragment.onGetCheckCouponValidityResponse(couponData)
                }
            } else {
                Toast.makeText(
                    fragment.context?.applicationContext,
                    "Not valid",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Shows the support dialog when requested
     */
    private fun showSupportDialog(fragment: SelvoLiaDashboardFragment, it: Boolean) {
        // The dialog is shown only for true. Without an activity it is silently skipped.
        if (it)
            fragment.activity?.supportFragmentManager?.let { fm ->
                SupportDialog.newInstance().showDialog(fm)
            }
    }

    /**
     * This method sets the coming List data to the Adapters
     */
    private fun onSectionListReceived(
        fragment: SelvoLiaDashboardFragment,
        data: List<Any>
    ) {
        // An empty list is ignored, so the adapter keeps its previous items instead of being
        // cleared.
        if (data.isNotEmpty()) {
            // Skill courses use newAdapter. Every other course uses the adapter from getAdapter().
            if (fragment.getSkillCourseKey())
                fragment.newAdapter.submitList(data)
            else fragment.getAdapter().submitList(data)
        }
    }

    /**
     * Handles the video download dialog parameters once
     */
    private fun onVideoDownloadParamsEvent(
        fragment: SelvoLiaDashboardFragment,
        response: Event2<VideoDownloadDialogParams?>
    ) {
        // Only unhandled content is passed on, and that content may itself be null.
        response.getContentIfNotHandled()?.let { data ->
            fragment.onVideoDownloadDialogParamsDataReceived(data)
        }
    }

    /**
     * Handles refreshed dashboard items
     */
    private fun onDashboardItemsUpdated(
        fragment: SelvoLiaDashboardFragment,
        it: RequestResult<*>?
    ) {
        // As with the first load, a null refresh result is dropped.
        it?.let { fragment.ongetSelvoLiaDashboardItems(it) }
    }

    /**
     * Handles the next activity data
     */
    private fun onNextActivityReceived(
        fragment: SelvoLiaDashboardFragment,
        it: CurrentActivityData
    ) {
        fragment.onGetNextActivityData(it)
    }

    /**
     * Shows the WhatsApp opt-in popup
     */
    private fun onWhatsappTripleReceived(
        fragment: SelvoLiaDashboardFragment,
        it: WhatsappTextTriple?
    ) {
        fragment.showWeldeZoPopUp(it)
    }

    /**
     * Opens the module list from the schedule as a premium course
     */
    private fun openScheduleModuleList(
        fragment: SelvoLiaDashboardFragment,
        it: ScheduleEvent
    ) {
        // Inside this let, `it` is the isSelfPacedCourse Boolean, not the ScheduleEvent parameter,
        // so isPremiumCourse gets the self-paced flag. The ScheduleEvent itself is never read.
        val isSelfPacedCourseModulePresent =
            fragment.selvoLiaScheduleViewModel.sectionBundle.isSelfPacedCourse?.let {
                ModuleListBundle(
                    productName = fragment.getCourseName(),
                    productId = fragment.selvoLiaScheduleViewModel.sectionBundle.productId,
                    sectionId = fragment.selvoLiaScheduleViewModel.sectionBundle.sectionId,
                    isPremiumCourse = it,
                    isDpp = true,
                    0,
                    product = fragment.product,
                    isSkillCourse = fragment.isSkillCourse
                )
            }
        // Premium is forced to true here, unlike the dashboard path, which takes
        // getCoursePremiumInfo(). These shared bundle fields are written even when no bundle was
        // built and nothing is launched.
        fragment.selvoLiaScheduleViewModel.sectionBundle.premiumCourse = true
        fragment.selvoLiaScheduleViewModel.sectionBundle.productName =
            fragment.getCourseName()
        if (isSelfPacedCourseModulePresent != null) {
            // The schedule path always opens as premium and never as a deep link. It passes null
            // for the two trailing arguments.
            ModuleListActivity.start(
                fragment.requireActivity(),
                isSelfPacedCourseModulePresent,
                fragment.selvoLiaScheduleViewModel.sectionBundle,
                true,
                isDeepLink = false, null, null
            )
        }
    }

    /**
     * Observes the select dashboard LiveData
     */
    private fun onSelectDashboardReceived(
        fragment: SelvoLiaDashboardFragment,
        response: RequestResult<*>
    ) {
        fragment.onGetPurchasedSelectDashboardData(response)
    }

    /**
     * Shows the coming soon toast
     */
    private fun showComingSoonToast(fragment: SelvoLiaDashboardFragment, data: Boolean?) {
        // Null is treated like false, so only an explicit true shows the toast.
        if (data == true) {
            ToastUtils.show(
                fragment.context,
                fragment.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)
            )
        }
    }
}
