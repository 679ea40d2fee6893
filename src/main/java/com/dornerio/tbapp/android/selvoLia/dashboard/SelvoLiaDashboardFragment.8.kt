package com.dornerio.tbapp.android.selvoLia.dashboard

import android.view.View
import android.widget.TextView
import announcement.AnnouncementBottomSheet
import checkout.CourseDetailsCheckoutViewModel
import app.collections.CollectionUtils
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.applyCoupon.CouponCodeApplyDialogFragment
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import app.coupon.viewmodel.CouponSelectionViewModel
import app.databinding2.SelvoLiaDashboardBinding
import download.VideoDownloadComponent
import events.ReferralEvent
import events.VideoDownloadedEvent
import instalment.PaymentSelectionHelper
import logging.Logger
import app.prefs.AppPrefs
import app.zenretec.SelvoLiaViewModel
import retrofit2.HttpException
import app.misc.ToastUtils
import app.ui.util.ViewUtils

class SelvoLiaDashboardFragment : BaseFragment() {

    private lateinit var binding: SelvoLiaDashboardBinding
    private lateinit var viewModel: SelvoLiaDashboardViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var couponSharedViewModel: CouponSelectionViewModel
    private lateinit var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel

    private var firedOnce = false

    private var result: MutableList<Any> = mutableListOf()

    /**
     * Retrying simply runs the dashboard fetch again.
     */
    private fun retry() {
        getSelvoLiaDashboard()
    }

    /**
     * Both empty states are hidden, so only the progress bar shows while content is hidden.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE

        binding.stateContainer.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        binding.stateContainer.visibility = View.VISIBLE

        ViewUtils.setUpEmptyState(view?.findViewById(UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        binding.stateContainer.visibility = View.VISIBLE

        ViewUtils.setUpEmptyState(view?.findViewById(UiR.id.empty_state_error_container))
        val serverMessage = NetworkUtils.getErrorMessage(requireContext(), e)
        ToastUtils.showToast(requireContext(), serverMessage)

        // Only server errors are posted to analytics; network errors are only shown.
        postServerError(e)
    }

    private fun onStartInstalmentPaymentOfCourse(result: RequestResult<*>?) {
        // A null result matches no branch and does nothing.
        when (result) {
            is RequestResult.Loading<*> -> {
                onStartInstalmentPaymentOfCourseLoading()
            }

            is RequestResult.Success<*> -> {
                onStartInstalmentPaymentOfCourseSuccess(result)
            }

            is RequestResult.Error<*> -> {
                onStartInstalmentPaymentOfCourseError()
            }
        }
    }

    private fun onStartInstalmentPaymentOfCourseSuccess(requestResultSuccess: RequestResult.Success<*>) {
        val data = requestResultSuccess.data

        // Payment starts only for a CourseResponse. The item id and type are set before the
        // hand-off. The activity must be a BasePaymentActivity or the cast throws.
        if (data is CourseResponse) {

            data.itemId = data.data.product.id
            data.itemType = "selectCourse"
            (activity as BasePaymentActivity).startPayment(data)
        }
    }

    private fun onUpdatedModuleListResponse(moduleCardResponse: RequestResult<*>) {
        // Loading and error results for the module list are ignored; only success updates the
        // adapter.
        when (moduleCardResponse) {
            is RequestResult.Success<*> -> {
                onUpdatedModuleListSuccess(moduleCardResponse)
            }
        }
    }

    private fun onUpdatedModuleListSuccess(success: RequestResult.Success<*>) {
        Logger.log("PurchasedModuleListFragment", "setting data to adapter--->")
        // Unchecked cast: data must be an ArrayList here or this throws.
        val resData = success.data as ArrayList<Any>
        submitAdapterList(resData)
    }

    private fun onVideoDownloadDialogParamsDataReceived(details: VideoDownloadDialogParams?) {
        // With no params, no download dialog is shown.
        if (details != null) {
            val fragmentManager = childFragmentManager
            (VideoDownloadComponent.getInstance(requireContext()) as VideoDownloadComponent)
                .getDownloadDialogHelper()?.showDownloadDialog(
                    details.moduleId,
                    details.duration,
                    details.manifestUrl,
                    fragmentManager,
                    details.moduleItemViewType,
                    details.downloadList
                )
        }
    }

    private fun ongetSelvoLiaDashboardItems(posts: RequestResult<*>) {
        when (posts) {
            is RequestResult.Loading<*> -> {
                ongetSelvoLiaDashboardItemsLoading()
            }
            is RequestResult.Success<*> -> {
                ongetSelvoLiaDashboardItemsSuccess(posts)
            }
            is RequestResult.Error<*> -> {
                ongetSelvoLiaDashboardItemsError(posts)
            }
        }
    }

    private fun ongetSelvoLiaDashboardItemsError(error: RequestResult.Error<*>) {
        // Error states are only drawn once the adapter exists. Before that, the error is dropped.
        if (isAdapterInitialised()) {
            val throwable = error.throwable
            val isConnected = NetworkUtils.isNetworkAvailable(requireContext())
            // The same failure is shown as a server error when online and as a no-network state
            // when offline.
            if (isConnected)
                onServerError(throwable)
            else
                onNetworkError(throwable)
        }
    }

    private fun ongetSelvoLiaDashboardItemsLoading() {
        // Loading is ignored until the adapter is initialised.
        if (isAdapterInitialised()) {
            showLoading()
        }
    }

    private fun ongetSelvoLiaDashboardItemsSuccess(success: RequestResult.Success<*>) {

        val isSkillCourse = getSkillCourseKey()
        if (!isSkillCourse) {
            // Safe casts give null when data is not an ArrayList, so the adapter is given null
            // rather than failing.
            val listOfCards = success.data as? ArrayList<Any>
            submitAdapterList(listOfCards)
            initialiseSectionId(success.data as? ArrayList<Any>)
        }

        // This cast runs for skill courses too, so data must be a MutableList on every success or
        // it throws. If several InstalmentDetails items are present, the last one sets the view
        // model state.
        val data = (success.data as MutableList<*>)
        for (d in data) {
            if (d is InstalmentDetails) {
                selvoLiaViewModel.setInstalmentDetails(d)
                selvoLiaViewModel.setUnenrollPending(
                    PaymentSelectionHelper.getUnenrollPending(d)
                )
            }
        }

        hideLoading()

        // result keeps the dashboard items so postVideoDownloadEvent can look up a lesson's target
        // by id later.
        result.addAll(CollectionUtils.copyItems(success.data as ArrayList<Any>))

        viewModel.doesExpiredLicenseExist()
    }

    private fun postServerError(e: Throwable) {
        val errorEventAttributes = ErrorStateEventAttributes()
        errorEventAttributes.screen = Analytics.getCurrentScreenName()
        errorEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, e)
        errorEventAttributes.fileLineNo = getFileLineNo()
        errorEventAttributes.setConstantAttributes(requireContext())

        if (e is HttpException) {
            // When the code or API path cannot be read, -1 and an empty path are sent instead.
            errorEventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(e) ?: -1
            errorEventAttributes.api = RetrofitErrorHelper.getApiPath(e) ?: ""
        }

        postErrorEvent(errorEventAttributes, e)
    }

    private fun postVideoDownloadEvent(videoId: String, clickText: String) {
        val attributes = VideoDownloadedEventAttributes()

        // The loop does not stop at a match, so if two items share videoId the last one's target
        // is used.
        result.forEach {
            if(it is VideoLessonItemViewType && it.id == videoId) {
                attributes.target = it.target
            } else if (it is DoubtClassItemViewType && it.id == videoId) {
                attributes.target = it.target
            } else if (it is LiveClassItemViewType && it.id == videoId) {
                attributes.target = it.target
            }
        }

        attributes.productId = getCourseId()
        attributes.entityId = videoId
        attributes.productName = getCourseName()
        attributes.type = "Paid"
        if (getCoursePremiumInfo()) {
            attributes.productType = "SelectCourse"
            attributes.screen = "Specific Select Course Internal - ${getCourseName()}"
        } else {
            attributes.productType = "LearnCourse"
            attributes.screen = "Specific Course Internal - ${getCourseName()}"
        }
        attributes.productName = getCourseName()
        attributes.clickText = clickText
        attributes.entityName = clickText

        val videoDownloadedEvent = VideoDownloadedEvent(attributes)
        Analytics.postEvent(videoDownloadedEvent, context)
    }

    private fun pushReferralVisitEvent(isSelectCourse: Boolean) {
        val attributes = ReferralEventAttributes()
        attributes.sid = AppPrefs.getStudent()._id
        if (isSelectCourse) {
            attributes.pageType = "selectInfo"
        } else {
            attributes.pageType = "courseInfo"
        }
        attributes.client = "tbApp"
        Analytics.postEvent(ReferralEvent(attributes), context)
        // Marks the referral visit as already sent.
        firedOnce = true
    }

    private fun registerListeners() {

        view?.findViewById<TextView>(UiR.id.remove_coupon_tv)?.setOnClickListener {
            couponSharedViewModel.clearCoupon()
        }

        // The !! makes a missing buy button fail at once instead of silently leaving checkout
        // unwired.
        view?.findViewById<MaterialButton>(UiR.id.buy_course_tv)!!.setOnClickListener {
            // A non-empty applied coupon code is passed on to checkout. A missing or empty one
            // resets checkout to no coupon.
            if (!(couponSharedViewModel.getCouponResponseLiveData().value as CouponCodeResponse?)?.couponCode.isNullOrEmpty()) {
                val couponCode = couponSharedViewModel.getCouponResponseLiveData().value
                    as CouponCodeResponse?

                if (couponCode != null) {
                    courseDetailsCheckoutViewModel.setCouponCode(couponCode.couponCode)
                }
            } else {
                courseDetailsCheckoutViewModel.setCouponCode(null)
            }
        }

        view?.findViewById<TextView>(UiR.id.i_have_coupon_code_tv)?.setOnClickListener {
            CouponCodeApplyDialogFragment.newInstance(
                CouponCodeApplyDialogFragment.CouponCodeExtras(
                    getCourseId(),
                    "course"
                )
            ).show(requireFragmentManager(), "CouponCodeApplyDialogFragment")
        }
    }

    /**
     * Swaps the coupon entry link for the applied label and the remove action.
     */
    private fun showAppliedCouponViews() {
        view?.run {
            findViewById<TextView>(UiR.id.coupon_applied_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(UiR.id.remove_coupon_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(UiR.id.i_have_coupon_code_tv)?.visibility = View.GONE
        }
    }

    private fun showAnnouncementBottomSheet(announcementItem: AnnouncementItem) {
        AnnouncementBottomSheet.show(
            childFragmentManager, announcementItem
        )
    }
}
