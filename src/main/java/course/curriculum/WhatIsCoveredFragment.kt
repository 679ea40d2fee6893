/*
 * Shows a course's curriculum as swipeable tabs: the arguments give the course id,
 * CourseCurriculumViewModel loads the course's subjects, and each emitted list is turned into
 * pages and tab titles, with a "Free Demo" page first when the course offers one. Load errors from
 * the same view model show either a no-network or a server-error state, and both states retry by
 * loading again. For skill courses an enroll panel opens a call-back dialog or an enroll dialog.
 * Between onStart and onStop the fragment listens on EventBus for curriculum download clicks and
 * hands them to a permission-gated download.
 */
package course.curriculum

import adapters.SearchTabsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import callback.CallBackDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.BrireRixBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.velviRa.CounsellingClickEvent
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredSubject
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.select.R
import brirerix.BrireRixFragment
import app.velvira.VelviRaEnrollDialog
import databinding.WhatIsCoveredContentFragmentBinding
import app.analytics.events.SegmentSet
import app.analytics.events.Setting
import de.greenrobot.event.EventBus
import events.LiveChatBinding
import events.ScreenViewEvent
import analyticsevents.SettingEvent
import io.intercom.android.sdk.Intercom
import java.util.ArrayList
import app.prefs.AppPrefs
import retrofit2.HttpException
import app.nortenix.viewmodel.CourseCurriculumViewModel
import calvedex.CalveDexEventAttributes
import app.ui.util.ToastUtils
import app.ui.util.DownloadPermissions
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory

class WhatIsCoveredFragment : BaseFragment() {
    private var courseId: String? = null
    private var setPosition: Int = 0
    private var courseResponse: CourseResponse? = null
    private var brireRixResponse: BrireRixResponse? = null
    private var courseName: String? = null
    private var goalId: String? = null
    private var goalTitle: String? = null
    private var isSkill: Boolean = false
    private var isSuperCoures: Boolean = false
    private var couponCode: String? = null
    lateinit var binding : WhatIsCoveredContentFragmentBinding
    private var enrollDialog: VelviRaEnrollDialog? = null
    private var curriculum: Curriculum? = null

    private val subjectTitles = arrayListOf<String>()
    private var fragments: MutableList<Fragment> = ArrayList()
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private val viewModel: CourseCurriculumViewModel by viewModels {
        ViewModelProviderFactory(CourseCurriculumViewModel::class) { CourseCurriculumViewModel() }
    }
    private val isIntercomEnabled = AnalyticsConfig.isIntercomEnabled
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.what_is_covered_content_fragment, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first: readArguments sets courseId, which loadCourse needs, and the
        // observers must be registered before the load can emit.
        init()
        loadCourse()
        setTitle()
        setupBackButton()
        trackInternalScreen()
        // Only skill courses show the enroll panel and wire its buttons, so startDemoClick and
        // enrollBtnClick are reachable only when isSkill is true.
        if(isSkill){
            binding.enrollCourseInclude.root.visibility = View.VISIBLE
            setupDemoButton()
        }

    }

    override fun onPause() {
        super.onPause()
        hideIntercom()
    }

    override fun onResume() {
        super.onResume()
        showIntercom()
    }

    private fun hideIntercom() {
        if (isIntercomEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            // Hiding the launcher also clears the stored chat-open flag, and showIntercom sets it
            // again, so the flag follows this screen's pause and resume.
            AppPrefs.setIntercomChatOpened(false)
        }
    }
    private fun showIntercom() {
        if (isIntercomEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE)
            Intercom.client().setBottomPadding(100)
            AppPrefs.setIntercomChatOpened(true)
        }
    }
    private fun init() {
        readArguments()
        initViewModelObservers()
        initNetworkContainer()
    }

    private fun trackInternalScreen() {
        val setting = Setting()
        setting.key = "SelectCourseInternal"
        // The course id is appended after a tilde, so "abc" gives "SelectCourseInternal~abc". A
        // null id gives "SelectCourseInternal~null", because Kotlin string templates print null as
        // "null".
        setting.value = "SelectCourseInternal~$courseId"
        Analytics.trackEvent(SettingEvent(setting), context)
    }
    private fun setTitle() {
        // Safe calls make this a no-op when the view is gone or the toolbar has no title_tv.
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv)?.text = getString(
            com.dornerio.tbapp.resource_module.R.string.course_curriculum)
    }

    private fun readArguments() {
        arguments?.let { bundle ->


            courseId = bundle.getString("course_id")
            // getInt returns 0 when the key is missing, so the pager then opens on its first tab.
            setPosition = bundle.getInt("set_position")
            courseName = bundle.getString("course_name")
            goalId = bundle.getString("goal_id")
            goalTitle = bundle.getString("goal_title")
            // A missing flag reads as false, which means no enroll panel and no skill-only events.
            isSkill = bundle.getBoolean("is_skill_course", false)
            isSuperCoures = bundle.getBoolean("is_super_course", false)
            couponCode = bundle.getString("couponCode")
        }
    }

    private fun initNetworkContainer() {
        // The no-network and error containers each contain a retry button with the same id, so
        // each is looked up inside its own container.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener { retry() }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener { retry() }
    }

    private fun retry() {
        loadCourse()
    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner ties delivery to the view, so a result that arrives
        // after the view is destroyed never reaches populateTabs.
        viewModel.courseSubjects.observe(viewLifecycleOwner) { populateTabs(it) }
        viewModel.error.observe(viewLifecycleOwner) { handleError(it) }
    }

    private fun loadCourse() {
        courseId?.let { id ->
            viewModel.loadCourseSubjects(id)
        }
        // The loading state also hides both empty states, so a retry clears whichever error view
        // was showing.
        showLoading()
    }

    /**
     * Tabs and titles are built afresh from data on each call (after a turn it comes twice: the kept
     * course, then the reloaded one); the order of items in data decides tab order, so the demo
     * tab leads only if the CourseResponse comes first.
     */
    private fun populateTabs(data: List<Any>) {
        // Both lists are reused on every emission. Clearing them first stops a second emission
        // from appending duplicate pages and titles.
        fragments.clear()
        subjectTitles.clear()
        data.forEach {
            when (it) {
                is CourseResponse -> {
                    courseResponse=it
                    if(it.data.product.isDemoModuleAvail){
                        // The braces are literal text, not a template. trackScreen compares the
                        // current screen name with this exact string to choose the "Select"
                        // variant.
                        Analytics.trackScreenView(ScreenViewEvent("Specific Select Course - {courseName}"),context)
                        val bundle = BrireRixBundle(it.data.product, isSkill, isSuperCoures, goalId)
                        fragments.add(BrireRixFragment.newInstance(bundle))
                        subjectTitles.add("Free Demo")
                    }
                }
                is WhatIsCoveredSubject -> {
                    // A subject with no name or no id adds neither a title nor a page.
                    val title = it.name
                    val id = it.id
                    // A title and a fragment are added together, so subjectTitles[i] always labels
                    // fragments[i].
                    if (title != null && id != null) {
                        subjectTitles.add(title)
                        val bundle = Bundle().apply {
                            putString("course_id", courseId)
                            putString("subject_id", id)
                            putBoolean("is_skill_course", isSkill)
                            putBoolean("is_super_course", isSuperCoures)
                            putString("goal_id", goalId)
                            putString("goal_title", goalTitle)
                        }
                        fragments.add(CourseCurriculumFragment.newInstance(bundle))
                    }
                }
                is BrireRixResponse ->{
                    // The demo response is only stored and adds no page. Any other item type
                    // matches no branch and is ignored.
                    brireRixResponse = it

                }
            }
        }
        initAdapter()
    }

    private fun initAdapter() {
        hideLoading()
        // Keeps up to three pages on each side of the current one alive, so nearby subject pages
        // are not recreated on swipe.
        binding.viewPager.offscreenPageLimit = 3
        // A fresh adapter is built on each call, so every reload replaces the whole set of pages
        // with the rebuilt list.
        binding.viewPager.adapter = SearchTabsAdapter(
            childFragmentManager,
            lifecycle, fragments
        )
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> tab.text = subjectTitles[position] }.attach()
        // The earlier callback is removed before a new one is registered. Without this, repeated
        // loads would stack listeners and send each SubjectChanged event several times.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    trackScreen(
                        "SubjectChanged",
                        subjectTitles[position]
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            }.also { pageChangeCallback = it }
        )
        // ViewPager2 clamps the index to the page range, so a set position of 5 with 3 pages lands
        // on the last tab, index 2.
        binding.viewPager.setCurrentItem(setPosition,true)
    }

    private fun trackScreen(screen: String, category: String) {
        // Product id and title are filled in only after a CourseResponse has arrived. Before that
        // the course name used in segment four stays empty.
        val screenSegment = SegmentSet().apply {
            var selectCourseName = ""
            val productModel =
                courseResponse?.data?.product
            if (productModel != null) {
                setSegmentOne(productModel.id)
                setSegmentTwo(productModel.titles)
                selectCourseName = productModel.titles
            }
            setSegmentSix(screen)
            setSegmentFive(category)

            val screenNameLowerCase = Analytics.getCurrentScreenName()

            // If the current screen name equals the select literal and the title is "Java",
            // segment four becomes "Specific Select Course - Java" and segment three
            // "SelectCourse". Any other screen name gives "Specific Course - Java" and
            // "LearnCourse".
            val screenFourText: String =
                if (screenNameLowerCase == "Specific Select Course - {courseName}") {
                    "Specific Select Course - {courseName}".replace(
                        "{courseName}",
                        selectCourseName,
                        false
                    )
                } else {
                    "Specific Course - {courseName}".replace(
                        "{courseName}",
                        selectCourseName,
                        false
                    )
                }

            val screenThreeText: String =
                if (screenNameLowerCase == "Specific Select Course - {courseName}") {
                    "SelectCourse"
                } else {
                    "LearnCourse"
                }

            setSegmentThree(screenThreeText)
            setSegmentFour(screenFourText)
        }
        Analytics.trackEvent(
            LiveChatBinding(screenSegment),
            context
        )
    }

    private fun handleError(throwable: Throwable) {
        // Connectivity is checked when the error arrives, not when the request was sent. An error
        // while offline is shown as a network problem whatever its cause.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun onNetworkError(throwable: Throwable) {
        // Unlike the server path, a network error posts no analytics error event.
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(), this.getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        ToastUtils.showToast(
            requireContext(), NetworkUtils.NetworkErrorHandler.getErrorMessage(
                requireContext(), throwable
            )
        )
        // Only server errors are reported as error-state events, after the error view and toast
        // are shown.
        postServerError(throwable)
    }
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg =  NetworkUtils.NetworkErrorHandler.getErrorMessage(
            context, throwable)
        // Because getFileLineNo is called from here, the recorded frame is postServerError itself,
        // such as "WhatIsCoveredFragment.postServerError():" followed by its line.
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        // Error code and API are set only for Retrofit HTTP errors, with -1 and "" when the helper
        // returns null. Other throwables leave both fields unset.
        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode =
                RetrofitErrorHelper.getErrorCode(throwable) ?: -1
            errorStateEventAttributes.api =
                RetrofitErrorHelper.getApi(throwable) ?: ""
        }
        postErrorEvent(errorStateEventAttributes,throwable)
    }

    // Caller's class, method and line number, for error reporting
    private fun getFileLineNo(): String {
        // On Android index 0 is the VM's stack query, 1 is getStackTrace and 2 is this method, so 3
        // is the method that called getFileLineNo.
        val stackTraceElement = Thread.currentThread().stackTrace
        val fullClassName = stackTraceElement[3].className
        // Keeps the text after the last dot, so "course.curriculum.WhatIsCoveredFragment" becomes
        // "WhatIsCoveredFragment". A name without a dot stays whole, because -1 + 1 is 0.
        val className = fullClassName.substring(
            fullClassName.lastIndexOf(".") + 1
        )
        val methodName = stackTraceElement[3].methodName
        val lineNumber = stackTraceElement[3].lineNumber
        return "$className.$methodName():$lineNumber"
    }

    private fun setupDemoButton(){
        binding.enrollCourseInclude.startDemoBt.apply {
            // Puts the phone icon at the start; the zeros mean no top, end or bottom drawable.
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_blue_phone_18dp,0,0,0)
            setOnClickListener{
                startDemoClick()
            }
        }
        // enrollBt is nullable in the binding, so nothing is wired when the layout lacks it.
        binding.enrollCourseInclude.enrollBt?.setOnClickListener{
            enrollBtnClick()
        }
    }

    private fun startDemoClick() {
        // The click does nothing until both a course id and the loaded product's title exist,
        // because the dialog needs both.
        if (courseId != null) {
            val titles = courseResponse?.data?.product?.titles
            titles?.let {
                val dialog = CallBackDialogFragment.newInstance(
                    courseResponse?.data?.product?.classProperties?.curriculum,
                    courseId!!, courseResponse?.data?.product?.titles!!, isSkill

                )
                // The dialog is shown on the parent fragment manager, and only when one is
                // available.
                fragmentManager?.let { dialog.show(it, "RequestACallBack2DialogFragment") }

                // BookNowClicked is posted only for skill courses. TalkToExpert counselling and
                // explore events are posted on every click that gets this far.
                if (isSkill) EventBus.getDefault()
                    .post(CalveDexEventAttributes(actionType = "BookNowClicked"))
                EventBus.getDefault().post(
                    CounsellingClickEvent("TalkToExpert")
                )

                val selectExploreEvent =
                    SelectExploreEvent("Counselling", "TalkToExpert")

                EventBus.getDefault().post(selectExploreEvent)
            }
        }
    }

    private fun enrollBtnClick(){
        val bundle = Bundle().apply {
            // Before the course has loaded, courseResponse is null and the dialog receives a null
            // parcelable.
            putParcelable("courseResponse", courseResponse)
            putString("pre_filled_coupon_code", couponCode)
            putBoolean("isSkilledCourse", isSkill)
            putString("from_screen", "Course Curriculum")
        }
        // A new dialog is built from the current bundle whenever none is added.
        if (enrollDialog == null || enrollDialog?.isAdded == false) {
            enrollDialog = VelviRaEnrollDialog.newInstance(bundle)
        }
        // A dialog that is already added or visible is not shown again.
        if (enrollDialog != null && enrollDialog?.isAdded == false && enrollDialog?.isVisible == false) {
            enrollDialog?.show(
                childFragmentManager, "VelviRaEnrollDialogFragment"
            )
        }
    }
    private fun setupBackButton(){
        view?.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.back_arrow_iv)?.setOnClickListener{
            activity?.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means download events arrive only
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the download that asked for storage runs once it is granted.
        onDownloadPermissionResult(requestCode, grantResults)
    }

    /**
     * The onEventMainThread name makes EventBus deliver this event on the main thread. The event's
     * course name replaces the one from the arguments and is later used by downloadFile.
     */
    public fun onEventMainThread(curriculumDownloadClickEvent: CurriculumDownloadClickEvent) {
        curriculum = curriculumDownloadClickEvent.curriculum
        courseName = curriculumDownloadClickEvent.courseName
        downloadCurriculum()
    }

    fun downloadCurriculum() {
        val fileName = curriculum?.title
        val curriculumUrl = curriculum?.url
        // A download starts only when the curriculum has both a non-empty URL and a non-empty
        // title. The title is used as the file name.
        if (!curriculumUrl.isNullOrEmpty() && !fileName.isNullOrEmpty()) {
            downloadWithPermission(curriculum?.url!!, fileName)
        }
    }
    fun downloadFile(url: String, name: String) {
        // Local copies let the null checks smart-cast the mutable properties. The download is
        // skipped silently when either value is null or empty.
        val courseId = courseId
        val course_name = courseName
        if (!courseId.isNullOrEmpty() && !course_name.isNullOrEmpty()) {
            DownloadPermissions.Companion.downloadFile(
                url, name, requireContext(),
                DownloadPermissions.Companion.getDownloadDirectory(), courseId, course_name
            )
        }

    }
    companion object {

        fun newInstance(bundle: Bundle) : WhatIsCoveredFragment{
            val fragment = WhatIsCoveredFragment()
            // The bundle becomes the arguments that readArguments reads, keyed by "course_id",
            // "set_position", "course_name", "goal_id", "goal_title", "is_skill_course",
            // "is_super_course" and "couponCode".
            fragment.arguments = bundle
            return fragment
        }
    }
}
