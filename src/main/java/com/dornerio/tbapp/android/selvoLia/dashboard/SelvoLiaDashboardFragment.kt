package com.dornerio.tbapp.android.selvoLia.dashboard

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import app.databinding2.SelvoLiaDashboardBinding
import app.analytics.events.BannerTextState
import app.zenretec.SelvoLiaViewModel
import app.basecourse.ui.VideoDownloadViewModel
import app.emi.EmiAccessSharedViewModel
import app.coupon.viewmodel.CouponSelectionViewModel
import checkout.CourseDetailsCheckoutViewModel
import app.adapter.CourseDashboardAdapter
import java.util.Date

class SelvoLiaDashboardFragment : BaseFragment() {

    companion object {
        private const val COURSE_ID = "course_id"
        private const val COURSE_NAME = "course_name"
        private const val IS_PREMIUM = "is_premium"
        private const val IS_SUPER_COURSE = "is_super_course"
        private const val IS_FREE_COURSE = "is_free_course"
        private const val IS_SKILL_COURSE = "is_skill_course"
    }


    private var sectionName: String? = null
    private lateinit var binding: SelvoLiaDashboardBinding
    private lateinit var viewModel: SelvoLiaDashboardViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private var emiAccessSharedViewModel: EmiAccessSharedViewModel? = null
    private var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel? = null
    private var videoDownloadViewModel: VideoDownloadViewModel? = null
    private var isSkillCourse: Boolean = true
    lateinit var adapter: SelvoLiaDashboardAdapter
    private var newAdapter: CourseDashboardAdapter? = null
    private var languageInfo: List<String?> = ArrayList<String>()
    private var moduleType: String? = ""
    private var result: List<Any?> = ArrayList<Any?>()
    private var referralCardposition: Int = 0
    private var firedOnce: Boolean = false
    private var sectionId: String? = null
    private var product: Product? = null
    private var couponSharedViewModel: CouponSelectionViewModel? = null
    private var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel? = null

    private fun bindCourseDetails(it: CourseResponse) {
        // The !! throws if the view is not created yet, so this must run only while the view
        // exists.
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.new_cost_tv)!!.text =
            getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace(
                "{amount}",
                it.data?.product?.cost.toString()
            )
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.old_cost_tv)!!.text =
            getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace(
                "{amount}",
                it.data?.product?.oldCost.toString()
            )

        // OR keeps the existing paint flags and only adds strike-through.
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.old_cost_tv)!!.paintFlags =
            view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.old_cost_tv)!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.courseDetailsCl.visibility = View.VISIBLE
    }

    private fun getCourseId(): String {
        // When arguments exist they must hold COURSE_ID, or !! throws. The empty string is
        // returned only when there are no arguments at all.
        return if (arguments != null) arguments?.getString(COURSE_ID)!! else ""
    }

    private fun getCourseName(): String {
        // The same precondition applies to COURSE_NAME.
        return if (arguments != null) arguments?.getString(COURSE_NAME)!! else ""
    }

    private fun getCoursePremiumInfo(): Boolean {
        // getBoolean without a default returns false for a missing key, the same as the explicit
        // default used for the skill flag.
        return arguments?.getBoolean(IS_PREMIUM) ?: false
    }

    private fun getIsSkillCourse(): Boolean {
        return arguments?.getBoolean(IS_SKILL_COURSE, false) ?: false
    }

    private fun getIsFreeCourse(): Boolean {
        return arguments?.getBoolean(IS_FREE_COURSE) ?: false
    }


    private fun getFileLineNo(): String {
        // Index 0 is getStackTrace and index 1 is this method, so index 2 is the caller. A call
        // from init() gives "SelvoLiaDashboardFragment.init():248".
        val fullClassName: String = Thread.currentThread().stackTrace[2].className
        // With no dot in the name, lastIndexOf gives -1, and -1 + 1 keeps the whole name.
        val className: String = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[2].methodName + "():" + Thread.currentThread().stackTrace[2].lineNumber
    }

    /**
     * This returns false when there are no arguments or the key is absent. Otherwise it returns
     * the stored flag.
     */
    private fun getSkillCourseKey(): Boolean {
        if (arguments != null) {
            if (arguments?.containsKey(IS_SKILL_COURSE)!!) {
                return arguments?.getBoolean(IS_SKILL_COURSE, false)!!
            }
        }
        return false
    }


    private fun handleRVScroll() {
        binding.dashboardContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast requires a LinearLayoutManager. This check runs on every scroll
                // callback while the referral card is the last visible row, and only firedOnce
                // stops repeated events.
                if ((binding.dashboardContent.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == referralCardposition && !firedOnce) {
                    pushReferralVisitEvent(
                        getCoursePremiumInfo()
                    )
                }
            }
        })
    }


    private fun getSelectScreenClickEventAttributes(
        selectedName: String,
        eventNameExtra: String,
        courseId: String,
        fetchedSectionId: String,
        sectionName: String?
    ): BannerTextState {
        val bannerTextState = BannerTextState()
        bannerTextState.setCategory("SelectCourseInternal")
        bannerTextState.setAction("SelectCourseInternal" + "~" + selectedName)
        bannerTextState.setSectionId(fetchedSectionId)
        bannerTextState.setCourseId(courseId)
        bannerTextState.setLabel(
            courseId + "~" + selectedName + "~notDemo" + moduleType + "~" + sectionName
        )
        return bannerTextState
    }


    private fun getSelvoLiaDashboard() {
        if (getSkillCourseKey()) {
            // This reads the current value once and does not observe it. If access info has not
            // arrived yet, this is null and the defaults below are used.
            val courseAccessInfo = selvoLiaViewModel.getCourseAccessInfo().value
            if (courseAccessInfo != null) {
                val lastEnrolDate = courseAccessInfo?.data?.lastEnrolDate
                val classFrom: String? = courseAccessInfo?.data?.classFrom

                // true while the enrolment window is still open
                val isValidLastEnrolDate: Boolean = if (lastEnrolDate != null && lastEnrolDate.isNotEmpty() && DateUtils3.isValidServerDate(
                        lastEnrolDate
                    )
                ) {
                    // An empty or unparsable lastEnrolDate counts as a closed window.
                    DateUtils3.compareDates(DateUtils3.convertToDate(lastEnrolDate), Date()) != -1
                } else {
                    false
                }

                // true when classes have no valid start date or have already started
                val isUndated: Boolean =
                    if (classFrom == null || classFrom.isEmpty() || !DateUtils3.isValidServerDate(
                            classFrom
                        )
                    ) {
                        true
                    } else {
                        DateUtils3.compareDates(
                            DateUtils3.convertToDate(classFrom),
                            Date()
                        ) == -1
                    }
                // true when enrolled at least seven days ago or the enrolment date is invalid
                val enrolledFlag =
                    if (DateUtils3.isValidServerDate(courseAccessInfo.data.enrolledOn)) (Date().time - DateUtils3.convertToDate(
                        courseAccessInfo.data.enrolledOn
                    ).time) / (1000 * 60 * 60 * 24) >= 7 else true
                // initGetData runs only when classFrom is non-null. A blank or invalid classFrom
                // still gets here and is passed through with isUndated true.
                classFrom?.let {
                    viewModel.initGetData(
                        getCourseId(),
                        getCourseName(),
                        isUndated,
                        it,
                        isValidLastEnrolDate,
                        enrolledFlag,
                        true,
                        !getIsFreeCourse()
                    )
                }
            } else {
                // These are the defaults when access info is absent: undated, empty classFrom,
                // enrolment window closed, and enrolledFlag true.
                viewModel.initGetData(
                    getCourseId(),
                    getCourseName(),
                    true,
                    "",
                    false,
                    true,
                    true,
                    !getIsFreeCourse()
                )
            }
        } else {
            // Non-skill courses pass the raw access info, which may be null, and do no local date
            // checks.
            viewModel.getSelvoLiaDashboard(
                getCourseId(),
                getCourseName(),
                getCoursePremiumInfo(),
                selvoLiaViewModel.getCourseAccessInfo().value
            )

        }
    }


    private fun getRegisterModuleBody(
        selvoLiaModuleBundle: SelvoLiaModuleBundle,
        moduleType: String
    ): RegisterModuleBody {
        return RegisterModuleBody(
            moduleId = selvoLiaModuleBundle.moduleId ?: "",
            moduleType = moduleType,
            courseId = selvoLiaModuleBundle.courseId ?: "",
        )
    }

    private fun hideAppliedCouponViews() {
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.coupon_applied_tv)?.isGone = true
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.remove_coupon_tv)?.isGone = true
        // This brings back the coupon entry link in place of the applied-coupon state.
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.i_have_coupon_code_tv)?.isVisible =
            true
    }



    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        // The shimmer and all placeholder states are hidden before the list is shown, so only one
        // of them is visible at a time.
        binding.shimmer.isGone = true
        binding.dashboardContent.isVisible = true
    }

    private fun init() {
        initViewModels()
        initViews()
        initAdapter()
        handleRVScroll()
        initViewModelObservers()
        registerListeners()
    }
}
