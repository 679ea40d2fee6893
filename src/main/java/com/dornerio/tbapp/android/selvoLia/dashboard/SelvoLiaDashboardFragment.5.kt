package com.dornerio.tbapp.android.selvoLia.dashboard

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.valtara.AppContextProvider
import checkout.CourseDetailsCheckoutViewModel
import checkout.CourseDetailsCheckoutViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.network.RequestResult
import app.coupon.viewmodel.CouponSelectionViewModel
import app.emi.EmiAccessSharedViewModel
import app.analytics.events.Setting
import events.SettingAnalyticsEvent
import app.zenretec.SelvoLiaViewModel
import app.misc.ToastUtils
import videodownload.VideoDownloadViewModel
import app.viewmodel.AppViewModelFactory
import app.viewmodelfactory.ViewModelProviderFactory

class SelvoLiaDashboardFragment : BaseFragment() {

    lateinit var adapter : SelvoLiaDashboardAdapter
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var viewModel: SelvoLiaDashboardViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel
    private lateinit var couponSharedViewModel: CouponSelectionViewModel
    private lateinit var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel
    private lateinit var emiAccessSharedViewModel: EmiAccessSharedViewModel
    private var sectionId: String? = null
    private var sectionName: String? = null
    private var result: MutableList<Any> = ArrayList()

    private fun initViewModels() {
        // Activity-scoped models are shared with other fragments of the same activity and outlive
        // this fragment. The ones at lines 61 and 62 are scoped to this fragment only.
        viewModel = ViewModelProviders.of(requireActivity(),
            SelvoLiaDashboardViewModelFactory(resources))[SelvoLiaDashboardViewModel::class.java]
        selvoLiaViewModel = ViewModelProviders.of(requireActivity())[SelvoLiaViewModel::class.java]

        videoDownloadViewModel = ViewModelProviders.of(this, AppViewModelFactory(AppContextProvider.getInstance()))[VideoDownloadViewModel::class.java]
        courseDetailsCheckoutViewModel = ViewModelProviders.of(this, CourseDetailsCheckoutViewModelFactory())[CourseDetailsCheckoutViewModel::class.java]
        couponSharedViewModel = ViewModelProviders.of(requireActivity())[CouponSelectionViewModel::class.java]
        selvoLiaScheduleViewModel = ViewModelProviders.of(requireActivity(),
            SelvoLiaScheduleViewModelFactory(resources))[SelvoLiaScheduleViewModel::class.java]
        // The factory lambda runs only when the activity's store has no EmiAccessSharedViewModel
        // yet. Later calls return the existing instance.
        emiAccessSharedViewModel = ViewModelProvider(requireActivity(),
            ViewModelProviderFactory(EmiAccessSharedViewModel::class) {
                EmiAccessSharedViewModel(resources)
            })[EmiAccessSharedViewModel::class.java]
    }

    private fun initViews() {
        // Both empty-state containers hold a view with the same retry id. Searching inside each
        // container picks the right button. Before the view exists, both lookups yield null and no
        // listener is set.
        val noNetworkRetry = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)

        noNetworkRetry?.setOnClickListener {
            retry()
        }

        val errorRetry = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)

        errorRetry?.setOnClickListener {
            retry()
        }
    }


    /**
     * Scans the list in order and keeps the section id and name from the first item that has both
     * non-empty. A SectionItemViewType supplies its title as the name. If the list is null or
     * empty, or no item qualifies, the previous sectionId and sectionName stay unchanged.
     */
    private fun initialiseSectionId(list: ArrayList<Any>?) {
        list?.let {
            if (it.isNotEmpty()) {
                val iterator: Iterator<Any> = it.iterator()
                // The loop ends at the first match or when the iterator runs out. Items of other
                // types, or with a blank id or name, are passed over.
                while (true) {
                    if (iterator.hasNext()) {
                        val item = iterator.next()

                        if(item is LiveClassItemViewType && !(item as LiveClassItemViewType).sectionId.isNullOrEmpty()
                            && !(item as LiveClassItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as LiveClassItemViewType).sectionId
                            sectionName = (item as LiveClassItemViewType).sectionName
                            break
                        }else
                        if(item is VideoLessonItemViewType && !(item as VideoLessonItemViewType).sectionId.isNullOrEmpty()
                            && !(item as VideoLessonItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as VideoLessonItemViewType).sectionId
                            sectionName = (item as VideoLessonItemViewType).sectionName
                            break
                        }else
                        if(item is DoubtClassItemViewType && !(item as DoubtClassItemViewType).sectionId.isNullOrEmpty()
                            && !(item as DoubtClassItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as DoubtClassItemViewType).sectionId
                            sectionName = (item as DoubtClassItemViewType).sectionName
                            break
                        }else
                        if(item is TestItemViewType && !(item as TestItemViewType).sectionId.isNullOrEmpty()
                            && !(item as TestItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as TestItemViewType).sectionId
                            sectionName = (item as TestItemViewType).sectionName
                            break
                        }else
                        if(item is QuizItemViewType && !(item as QuizItemViewType).sectionId.isNullOrEmpty()
                            && !(item as QuizItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as QuizItemViewType).sectionId
                            sectionName = (item as QuizItemViewType).sectionName
                            break
                        }else
                        if(item is NotesItemViewType && !(item as NotesItemViewType).sectionId.isNullOrEmpty()
                            && !(item as NotesItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as NotesItemViewType).sectionId
                            sectionName = (item as NotesItemViewType).sectionName
                            break
                        }else
                        if(item is PracticeModuleItemViewType && !(item as PracticeModuleItemViewType).sectionId.isNullOrEmpty()
                            && !(item as PracticeModuleItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as PracticeModuleItemViewType).sectionId
                            sectionName = (item as PracticeModuleItemViewType).sectionName
                            break
                        }else
                        if(item is SectionItemViewType && !(item as SectionItemViewType).title.isNullOrEmpty()
                            && !(item as SectionItemViewType).sectionId.isNullOrEmpty()){
                            sectionName = (item as SectionItemViewType).title
                            sectionId = (item as SectionItemViewType).sectionId
                            break
                        }
                    } else {
                        break
                    }
                }
            }
        }
    }

    private fun isAdapterInitialised(): Boolean {
        // Returns true when the adapter has not been assigned yet or has no items. Callers get
        // true exactly when the list still has nothing to show.
        return !this::adapter.isInitialized || (this::adapter.isInitialized && adapter.itemCount == 0)
    }

    private fun onCytaNoModuleClicked(module: SelvoLiaModuleBundle) {
        val courseId = module.courseId
        val moduleId = module.moduleId

        // Practice opens only when both ids are present. An active module goes straight to
        // practice, and an inactive one goes to the state-handling screen. The analytics event
        // below runs whether or not the ids were present.
        if (courseId != null && moduleId != null) {
            if (module.isActive) {

                // Passes the sectionId and sectionName last found by initialiseSectionId. Both may
                // still be null.
                val bundle = CytaNoNewBundle(
                    courseId,
                    moduleId,
                    sectionId,
                    sectionName,
                    getCourseName(),
                    true,
                    "",
                    getCoursePremiumInfo()
                )
                CytaNoActivity.launcher.startPractice(requireContext(), bundle)
            } else {
                SyviRixActivity.start(
                    context = requireContext(),
                    previousScreen = "Practice",
                    moduleId = moduleId,
                    courseId = courseId,
                    fromScreen = "from_module_list",
                    sectionName = sectionName,
                    sectionId= sectionId,
                    courseName = getCourseName()
                )
            }
        }
        if (getCoursePremiumInfo()){
            Analytics.logEvent(
                SettingAnalyticsEvent(
                    Setting().apply {
                        key = "SelectCourseEntity"
                        value =
                            "SelectCourseEntity~${viewModel.selvoLiaLiveData.courseId}~practice~notDemo~${viewModel.selvoLiaLiveData.moduleId}"
                    },
                )
                , context
            )
        }
    }


    private fun observeValneTroDialog(value: Boolean?){
        selvoLiaViewModel.showValneTroDialog.value = true
    }

    //region Download
    private fun onFileDownload(url: String?, fileName: String?) {
        // A null or empty url shows a toast instead. Otherwise the download goes through the
        // permission-check wrapper.
        if (TextUtils.isEmpty(url).not())
            SelvoLiaDashboardFragmentPermissionsDispatcher.downloadFileWithPermissionCheck(
                this,
                url,
                fileName
            )
        else
            ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.file_not_available))
    }
    //endregion

    //region Coupon handling

    private fun onGetCheckCouponValidityResponse(data: CouponData) {
        showAppliedCouponViews()
        val newCostView = view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.new_cost_tv)
        // The !! throws if the fragment has no view. The "{amount}" placeholder is swapped for
        // cost.toString(), so a cost printing as 499 yields the rupee string with 499 in place.
        newCostView!!.text = getString(
            com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace
        ).replace("{amount}", data.cost.toString())
    }
    private fun onGetCouponCodeResponse(response: CouponCodeResponse?) {
        // A null response is ignored, and no coupon is selected.
        response?.let {
            couponSharedViewModel.selectCourseCoupon(
                courseId = getCourseId(),
                couponCodeResponse = it
            )
        }
    }
    //endregion

    //region Course Details
    private fun onGetCourseDetails(result: RequestResult<out Any?>) {
        when (result) {
            is RequestResult.Loading -> onGetCourseDetailsLoading()
            is RequestResult.Success -> onGetCourseDetailsSuccess(result.data as CourseResponse)
            is RequestResult.Error -> onGetCourseDetailsError(result.error)
        }
    }

    private fun onGetCourseDetailsSuccess(response: CourseResponse) {

        bindCourseDetails(response)
    }

    //endregion


}
