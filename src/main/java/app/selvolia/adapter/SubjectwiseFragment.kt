/*
 * Shows one course as a list of schedule sections with a horizontal strip of subject filters and,
 * for DalteVia courses, a dashboard list of modules fed by SelvoLiaDashboardViewModel. Course
 * facts come in through the arguments Bundle written by the two factory methods, and computed
 * getters read them back on every use. init creates the view models, registers the LiveData
 * observers and builds the adapters in that order, then requests the schedule and the dashboard;
 * onResume repeats both requests. Results flow back through the observers into the adapters and
 * into a visibility scheme that switches between loading, error, empty and content states. Card
 * clicks arrive as a tag from the dashboard view model or from the resume card, are dispatched to
 * activity launches and, for premium courses, end in an analytics event.
 */
package app.selvolia.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.valtara.AppContextProvider
import app.analytics.events.BannerTextState
import app.analytics.events.Setting
import checkout.CourseDetailsCheckoutViewModel
import checkout.CourseDetailsCheckoutViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.android.selvoLia.subjectFilter.SubjectFilterBundle
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import app.coupon.viewmodel.CouponSelectionViewModel
import app.databinding2.FragmentSubjectwiseBinding
import app.viewmodel.AppViewModelFactory as VideoDownloadViewModelFactory
import app.emi.EmiAccessSharedViewModel
import app.emi.access.EmiAccessBottomSheet
import events.SelectCourseEntityEvent as CourseEntityClickEvent
import events.ModuleDownloadEvent
import events.SelectScreenClickEvent
import download3.ModuleTypeKeys
import download.VideoDownloadComponent as VideoDownloadManagerProvider
import app.zenretec.SelvoLiaViewModel
import message.MessageState as TaskState
import app.ui.util.ToastUtils
import app.basecourse.ui.VideoDownloadViewModel
import views.animateIn
import app.emi.setSelvoLiaLiveData
import com.dornerio.tbapp.repo.repositories.ModuleDownloadRepository
import app.ui.util.setThrottledClickListener
import factory.ViewModelFactory
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

class SubjectwiseFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. Views inside the layout are reached through it, while the shared
     * progress and empty-state containers are looked up with view?.findViewById.
     */
    private lateinit var binding: FragmentSubjectwiseBinding
    /**
     * Last subject chosen through onFilterSelected or selectSubject, null until then. onResume
     * passes it to fetchSchedule again, so the chosen subject is requested once more when the
     * screen comes back.
     */
    private var selectedSubjectId: String? = null
    /**
     * Replaced by the filter list of each filtered schedule result that has at least one filter.
     */
    private var filterList: List<SubjectFilterItemViewType> = arrayListOf()

    /**
     * Dashboard adapter behind binding.list. It is created in setupRecyclerViews and receives
     * lists only for DalteVia courses, through submitWeldaFenItems.
     */
    lateinit var weldaFenAdapter: SelvoLiaDashboardAdapter
    /**
     * Activity-scoped schedule view model. It is handed to SectionAdapter and SubjectListAdapter,
     * and its onSectionClicked, onFilterClicked, schedule and taskState streams are observed in
     * initViewModelObservers.
     */
    lateinit var viewModel: SelvoLiaScheduleViewModel

    private lateinit var selvoLiaSharedViewModel: SelvoLiaViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel
    private lateinit var courseDetailsViewModel: CourseDetailsCheckoutViewModel
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var emiAccessSharedViewModel: EmiAccessSharedViewModel
    private lateinit var emiAccessViewModel: EmiAccessSharedViewModel
    private lateinit var sharedViewModel: CouponSelectionViewModel

    private var filterSubjectIds = mutableListOf<String>()
    private var product: Product? = null

    /**
     * Scoped to this fragment by viewModels rather than to the activity, so it is not shared with
     * other fragments. The factory lambda runs only when no instance exists yet for this owner.
     */
    private val dashboardViewModel: SelvoLiaDashboardViewModel by viewModels {
        ViewModelFactory(SelvoLiaDashboardViewModel::class) {
            SelvoLiaDashboardViewModel(resources, ModuleDownloadRepository(resources))
        }
    }

    /**
     * While this is null, renderSchedule redraws the whole section list before it submits the new
     * one. renderSchedule sets it back to null at the end of every render.
     */
    private var pendingScheduleRefresh: Int? = null

    /**
     * Attached to the subject strip (binding.thirdList) by renderSchedule. renderSchedule removes
     * it first, so repeated renders never stack a second copy.
     */
    private val subjectStripTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // keeps horizontal swipes on the subject filters from being taken by the parent
            if (e.action == MotionEvent.ACTION_DOWN) {
                rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the gesture with the strip itself, so the strip still scrolls
            // and its items still get taps.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    /**
     * newInstance never sets "is_super_course", so it reads false. newDalteViaInstance never
     * sets "is_purchased_course", so isSelvoLia reads true.
     */
    companion object Factory {
        /**
         * Writes the keys that the getters below read back. courseId and courseName must not be
         * null here, because the courseId and courseName getters assert a non-null value whenever
         * arguments exist.
         */
        fun newInstance(
            courseId: String?,
            courseName: String?,
            isPremiumCourse: Boolean,
            isSelvoLia: Boolean,
            productCost: Int,
            isUnenrolledCourse: Boolean,
            isSkillCourse: Boolean = false,
        ) = SubjectwiseFragment().apply {
            arguments = Bundle().apply {
                putString("course_id", courseId)
                putString("course_name", courseName)
                putBoolean("premium_course", isPremiumCourse)
                putBoolean("is_purchased_course", isSelvoLia)
                putInt("product_cost", productCost)
                putBoolean("unenrolled_course", isUnenrolledCourse)
                putBoolean("is_skill_course", isSkillCourse)
            }
        }

        /**
         * Writes neither product_cost nor unenrolled_course, so isUnenrolledCourse reads false for
         * these fragments. goal_id and goal_title are read back by goalId and goalTitle.
         */
        fun newDalteViaInstance(
            courseId: String,
            courseName: String,
            isPremiumCourse: Boolean,
            isSkillCourse: Boolean,
            isDalteVia: Boolean,
            goalId: String,
            goalTitle: String,
        ) = SubjectwiseFragment().apply {
            arguments = Bundle().apply {
                putString("course_id", courseId)
                putString("course_name", courseName)
                putBoolean("premium_course", isPremiumCourse)
                putBoolean("is_skill_course", isSkillCourse)
                putBoolean("is_super_course", isDalteVia)
                putString("goal_id", goalId)
                putString("goal_title", goalTitle)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_subjectwise,
            container,
            false,
        )

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here, after onCreateView, so binding and view already exist for the lookups in
        // initNetworkContainer and for the adapters that take viewLifecycleOwner.
        init()
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment resumes, so both lists reload after a launched activity
        // closes. On the first showing it follows the requests already made in init. The schedule
        // request reuses selectedSubjectId, so an earlier subject choice is sent again.
        fetchSchedule(selectedSubjectId)
        loadDashboard()
    }

    /**
     * Read from the arguments on each access. When arguments exist but hold no course_id string,
     * the !! throws NullPointerException. Without any arguments the value is an empty string.
     */
    private val courseId: String
        get() = if (arguments != null) arguments?.getString("course_id")!! else ""

    /**
     * Same rule as courseId: a missing course_name with arguments present throws, and no arguments
     * gives an empty string.
     */
    private val courseName: String
        get() = if (arguments != null) arguments?.getString("course_name")!! else ""

    /**
     * An absent key reads false through getBoolean's default, and missing arguments also give
     * false.
     */
    private val coursePremiumInfo: Boolean
        get() = if (arguments != null) arguments?.getBoolean("premium_course")!! else false

    /**
     * Empty string when the key or the arguments are missing, which is always the case for
     * fragments built by newInstance.
     */
    private val goalId
        get() = arguments?.getString("goal_id") ?: ""

    private val goalTitle
        get() = arguments?.getString("goal_title") ?: ""

    /**
     * False unless it was set; newInstance defaults it to false.
     */
    private val isSkillCourse
        get() = arguments?.getBoolean("is_skill_course", false) ?: false

    /**
     * Chooses between the two layouts. True fills the dashboard list; false shows the section list
     * and the subject strip and keeps the resume card and footer hidden until next-activity data
     * arrives.
     */
    private val isDalteVia
        get() = arguments?.getBoolean("is_super_course", false) ?: false

    /**
     * A missing "is_purchased_course" key counts as purchased, which is always the case for
     * fragments made by newDalteViaInstance. When the key is present, the course counts as
     * purchased only if the flag is true and the course is not unenrolled. For example,
     * newInstance(isSelvoLia = true, isUnenrolledCourse = true) reads as not purchased.
     */
    private val isSelvoLia
        get() = arguments?.let {
            !it.containsKey("is_purchased_course") || (it.getBoolean(
                "is_purchased_course",
            ) && !isUnenrolledCourse)
        } ?: true // default purchased is true

    /**
     * Gives the same result as getBoolean with a false default; the containsKey check only spells
     * out the absent case.
     */
    private val isUnenrolledCourse
        get() = arguments?.let {
            if (it.containsKey("unenrolled_course")) {
                it.getBoolean("unenrolled_course") == true
            } else {
                false
            }
        } ?: false

    /**
     * Section context passed to the activities launched from dashboard taps in onClickTagChanged.
     * initialiseSectionId fills these from the first dashboard item that carries both values and
     * leaves them unchanged when no item does.
     */
    private var sectionId: String? = null
    private var sectionName: String? = null
    /**
     * Short label of the most recent tap, set just before a launch.
     * getSelectScreenClickEventAttributes puts it into the analytics click text, and branches that
     * do not set it reuse the previous label.
     */
    private var lastClickTarget: String = ""

    /**
     * Null until setupRecyclerViews runs; isAdapterInitialised and renderSchedule read it through
     * safe calls.
     */
    private var sectionAdapter: SectionAdapter? = null
    /**
     * Created on first use by showSubjectFilters and created again when a new view's strip has no
     * adapter.
     */
    private var subjectListAdapter: SubjectListAdapter? = null
    /**
     * Subject ids in strip order. showSubjectFilters appends to it on every call and nothing
     * clears it, so indexOf returns the first position at which an id was ever added, or -1 when
     * the id was never added.
     */
    private var subjectIds = mutableListOf<String?>()

    private fun init() {
        // View models must exist before observers and adapters refer to them. The observers are
        // registered before the first requests. LiveData delivers to them only once the view
        // lifecycle reaches STARTED, which comes after init has built weldaFenAdapter and
        // sectionAdapter, so the first results find both adapters ready.
        initViewModel()
        initViewModelObservers()
        initViews()
        handleRVScroll()
        setupRecyclerViews()
        fetchSchedule(selectedSubjectId)
        loadDashboard()
        // Even if the activity-scoped selvoLiaViewModel already holds next-activity data, its
        // observer fires only after the lifecycle starts. So the VISIBLE set later by
        // onGetNextActivityData is not undone by this GONE.
        if (!isDalteVia) {
            binding.includedBinding.root.visibility = View.GONE
            binding.footer.visibility = View.GONE
        }
    }

    private fun fetchSchedule(filterId: String?) {
        // Any return value is ignored. The fragment reacts only through the LiveData streams
        // observed in initViewModelObservers. isSelvoLia is recomputed from the arguments on each
        // call.
        viewModel.getSelvoLiaSchedule(
            courseId,
            filterId,
            isSelvoLia,
        )
    }

    private fun loadDashboard() {
        // Passes the course access info currently held by the activity-scoped selvoLiaViewModel.
        // It is null when none has been set yet.
        dashboardViewModel.getSelvoLiaDashboard(
            courseId,
            courseName,
            coursePremiumInfo,
            selvoLiaViewModel.courseAccessInfo.value as CourseAccessResponse?,
        )
    }

    private fun initViews() {
        initNetworkContainer()
    }

    private fun setupRecyclerViews() {
        // The adapter holds viewLifecycleOwner and childFragmentManager, so it belongs to the
        // current view. setupRecyclerViews runs once per onActivityCreated and builds a new one
        // each time.
        weldaFenAdapter = SelvoLiaDashboardAdapter(
            requireContext(),
            dashboardViewModel,
            videoDownloadViewModel,
            selvoLiaScheduleViewModel,
            viewLifecycleOwner,
            childFragmentManager,
            isDalteVia,
            goalId,
            goalTitle,
        )

        // Vertical list of dashboard items. Change animations are turned off right after. That
        // cast needs the list's animator to be a SimpleItemAnimator, as RecyclerView's default
        // DefaultItemAnimator is, or it throws ClassCastException.
        binding.list.apply {
            layoutManager = LinearLayoutManager(this@SubjectwiseFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = weldaFenAdapter
            addItemDecoration(SubjectItemDecoration())
        }

        (binding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // isSelvoLia is read once here. Later changes to arguments do not reach this
        // adapter.
        sectionAdapter = SectionAdapter(viewModel, isSelvoLia)

        // Section list of the schedule. renderSchedule fills it, and the loading, error and empty
        // states switch its visibility.
        binding.secondList.apply {
            layoutManager = LinearLayoutManager(this@SubjectwiseFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = sectionAdapter
        }
    }

    private fun handleRVScroll() {
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manger = binding.list.layoutManager as LinearLayoutManager
            }
        })
    }

    /**
     * ViewModelProvider returns one instance per owner and class. So viewModel and
     * selvoLiaScheduleViewModel are the same activity-scoped object, and so are
     * selvoLiaViewModel and selvoLiaSharedViewModel, and emiAccessSharedViewModel
     * and emiAccessViewModel. Only videoDownloadViewModel and courseDetailsViewModel belong to
     * this fragment alone.
     */
    private fun initViewModel() {
        // The factory is used only when the activity has no SelvoLiaScheduleViewModel yet.
        // Otherwise the existing instance is returned as it was first created.
        viewModel = ViewModelProviders.of(
            requireActivity(),
            SelvoLiaScheduleViewModelFactory(resources),
        ).get(SelvoLiaScheduleViewModel::class.java)

        selvoLiaViewModel =
            ViewModelProviders.of(requireActivity()).get(SelvoLiaViewModel::class.java)

        emiAccessSharedViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory(EmiAccessSharedViewModel::class) {
                EmiAccessSharedViewModel(resources)
            },
        ).get(EmiAccessSharedViewModel::class.java)

        selvoLiaSharedViewModel =
            ViewModelProviders.of(requireActivity()).get(SelvoLiaViewModel::class.java)

        val application = AppContextProvider.getInstance()
        videoDownloadViewModel = ViewModelProviders.of(
            this,
            VideoDownloadViewModelFactory(application),
        ).get(VideoDownloadViewModel::class.java)

        courseDetailsViewModel = ViewModelProviders.of(this, CourseDetailsCheckoutViewModelFactory()).get(CourseDetailsCheckoutViewModel::class.java)
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(CouponSelectionViewModel::class.java)

        selvoLiaScheduleViewModel =
            ViewModelProviders.of(requireActivity(), SelvoLiaScheduleViewModelFactory(resources))
                .get(SelvoLiaScheduleViewModel::class.java)

        emiAccessViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory(EmiAccessSharedViewModel::class) {
                EmiAccessSharedViewModel(resources)
            },
        ).get(EmiAccessSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Null values are skipped. Each non-null RequestResult drives either the loading state or
        // the dashboard list.
        dashboardViewModel.selvoLiaDashboardItems.observe(viewLifecycleOwner) { d ->
            if (d != null) {
                ongetSelvoLiaDashboardItems(d)
            }
        }

        viewModel.onSectionClicked.observe(viewLifecycleOwner) {
            onSectionClicked()
        }

        // The !! requires that the schedule view model never posts null here; a null value throws.
        viewModel.selvoLiaScheduleItems.observe(viewLifecycleOwner) { d ->
            onScheduleItemsLoaded(d!!)
        }

        // Null is allowed on this stream and leads to the empty state.
        viewModel.selvoLiaScheduleFilteredItems.observe(viewLifecycleOwner) { d ->
            onFilteredScheduleLoaded(d)
        }

        // The Boolean value itself is not used: any emission opens the module list for
        // dashboardViewModel.sectionBundle.
        dashboardViewModel.onSectionClicked.observe(viewLifecycleOwner) { d ->
            onSuperSectionClicked(d)
        }

        viewModel.onFilterClicked.observe(viewLifecycleOwner) { d ->
            onFilterSelected(d)
        }

        viewModel.taskState.observe(viewLifecycleOwner) { d ->
            onTaskStateChanged(d)
        }

        // selvoLiaViewModel is activity-scoped, so data posted to it from elsewhere in the same
        // activity also refreshes the resume card here.
        selvoLiaViewModel.nextActivityData.observe(viewLifecycleOwner) { d ->
            d?.let { onGetNextActivityData(it) }
        }

        dashboardViewModel.clickTag.observe(viewLifecycleOwner) { d ->
            onClickTagChanged(d)
        }

        // Each download state change asks dashboardViewModel to update module download states.
        // Lists that then arrive on updatedModuleList, observed below, reach the dashboard adapter
        // only for DalteVia courses.
        videoDownloadViewModel.getDownloadStateChanged().observe(viewLifecycleOwner) {
            dashboardViewModel.updateModuleDownloadState()
        }

        dashboardViewModel.updatedModuleList.observe(viewLifecycleOwner) { d ->
            onUpdatedModuleListResponse(d)
        }

        // The four download observers below only forward their item to analytics; they do not
        // change the screen.
        videoDownloadViewModel.getDownloadPaused().observe(viewLifecycleOwner) { d ->
            trackDownloadPaused(d)
        }

        videoDownloadViewModel.getDownloadStopped().observe(viewLifecycleOwner) { d ->
            trackDownloadStopped(d)
        }

        videoDownloadViewModel.getDownloadCompleted().observe(viewLifecycleOwner) { d ->
            trackDownloadCompleted(d)
        }

        videoDownloadViewModel.getDownloadFailed().observe(viewLifecycleOwner) { d ->
            trackDownloadFailed(d)
        }

        // The dialog opens only when getContentIfNotHandled yields params; a null result is
        // dropped.
        videoDownloadViewModel.getVideoDownloadDialogParams().observe(viewLifecycleOwner) { d ->
            d.getContentIfNotHandled()?.let { params ->
                onVideoDownloadDialogParamsDataReceived(params)
            }
        }
    }

    private fun onGetNextActivityData(nextActivityData: CurrentActivityData) {
        // Nothing happens unless the current activity has a non-empty module id. In that case the
        // resume card is filled in, and its button is bound to a bundle that describes that
        // module.
        val data = nextActivityData.data
        val currentActivity = data?.currentActivity
        if (currentActivity?.moduleId.isNullOrEmpty().not()) {
            // Inside apply the bundle is the receiver. So unqualified names such as sectionId,
            // sectionName and courseId below set the bundle's own fields, while the fragment's
            // values are reached through this@SubjectwiseFragment.
            val moduleBundle = SelvoLiaModuleBundle().apply {
                courseName = this@SubjectwiseFragment.courseName
                moduleId = currentActivity?.moduleId
                moduleName = currentActivity?.moduleName
                isPremium = true
                isActive = true

                // The label is written only when a section name exists. A module without one
                // leaves the label's earlier text and visibility as they were.
                if (!currentActivity?.sectionName.isNullOrEmpty()) {
                    binding.includedBinding.sectionName.apply {
                        text = "${truncateSectionName(currentActivity?.sectionName)} | "
                        visibility = View.VISIBLE
                    }
                }

                // A null isNextModule leaves the button's earlier text unchanged.
                currentActivity?.isNextModule?.let {
                    binding.includedBinding.resumeCta.apply {
                        text = if (it) "Start" else "Resume"
                    }
                }

                currentActivity?.moduleName?.let {
                    binding.includedBinding.moduleNameTv.apply {
                        text = it
                    }
                }

                currentActivity?.sectionId?.let { sectionId = it }
                currentActivity?.sectionName?.let { sectionName = it }

                courseId = this@SubjectwiseFragment.courseId
                isPremium = true
                isActive = true
            }

            // Non-super courses start with the card and footer GONE (see init). Once data arrives
            // they switch to VISIBLE and are shown.
            if (!isDalteVia) {
                binding.includedBinding.root.visibility = View.VISIBLE
                binding.footer.visibility = View.VISIBLE
            }

            val moduleLogo = binding.includedBinding.entityLogo
            val moduleDetails = binding.includedBinding.moduleDetails

            // Types are compared exactly, case included, and a null type matches none of them. An
            // unmatched type leaves the logo and details as they were and clickTag at the new
            // bundle's default, so a later tap on the resume button launches nothing and only the
            // EMI check and analytics run.
            when {
                currentActivity?.moduleType.equals("Quiz") -> {
                    // When the quiz belongs to a next course that has an id, the bundle points at
                    // that course and keeps the fragment's course id as secondCourseId. The
                    // upcoming and inactive quiz launches read secondCourseId, while the quiz
                    // launch itself uses the bundle's courseId.
                    currentActivity?.nextCourse?.let { nextCourse ->
                        nextCourse.id?.let { id ->
                            moduleBundle.courseId = id
                            moduleBundle.courseName = nextCourse.name
                            moduleBundle.secondCourseId = courseId
                        }
                    }

                    moduleLogo.setImageResource(ResourceR.drawable.ic_quiz_outline)
                    // The question count is written into the text as it is, so 25 questions shows
                    // "25 Qs". Test and Practice use the same format.
                    moduleDetails.text = "${currentActivity?.totalQuestions} Qs"
                    moduleBundle.clickTag = ModuleTypeKeys.CardActionHelper.quizTag()
                }

                currentActivity?.moduleType.equals("Notes") -> {
                    moduleLogo.setImageResource(ResourceR.drawable.ic_notes_outline)
                    moduleBundle.clickTag = ModuleTypeKeys.CardActionHelper.notesTag()
                }

                currentActivity?.moduleType.equals("Test") -> {
                    moduleLogo.setImageResource(ResourceR.drawable.ic_test_outline)
                    moduleDetails.text = "${currentActivity?.totalQuestions} Qs"
                    moduleBundle.clickTag = ModuleTypeKeys.CardActionHelper.testTag()
                }

                currentActivity?.moduleType.equals("Practice") -> {
                    moduleLogo.setImageResource(ResourceR.drawable.ic_practice_outline)
                    moduleDetails.text = "${currentActivity?.totalQuestions} Qs"
                    moduleBundle.clickTag = ModuleTypeKeys.CardActionHelper.practiceTag()
                }

                currentActivity?.moduleType.equals("Video") -> {
                    moduleLogo.setImageResource(ResourceR.drawable.ic_video_outline)
                    moduleDetails.text =
                        ModuleTypeKeys.CardActionHelper.formatDuration(
                            resources,
                            currentActivity?.duration,
                        ).toString()
                    moduleBundle.clickTag = ModuleTypeKeys.CardActionHelper.videoClassTag()
                }

                currentActivity?.moduleType.equals("Live Class") -> {
                    moduleLogo.setImageResource(ResourceR.drawable.ic_video_outline)
                    moduleDetails.text =
                        ModuleTypeKeys.CardActionHelper.formatDuration(
                            resources,
                            currentActivity?.duration,
                        ).toString()
                    moduleBundle.clickTag = ModuleTypeKeys.CardActionHelper.liveClassTag()
                }

                currentActivity?.moduleType.equals("Doubt Class") -> {
                    moduleLogo.setImageResource(ResourceR.drawable.ic_video_outline)
                    moduleDetails.text =
                        ModuleTypeKeys.CardActionHelper.formatDuration(
                            resources,
                            currentActivity?.duration,
                        ).toString()
                    moduleBundle.clickTag = ModuleTypeKeys.CardActionHelper.doubtClassTag()
                }

                currentActivity?.moduleType.equals("Lesson") -> {
                    moduleLogo.setImageResource(ResourceR.drawable.ic_lesson_item)
                    // Counts pass through toInt, and missing counts show as 0. For example, 3 done
                    // out of 12 reads "3/12 Activities".
                    moduleDetails.text =
                        "${currentActivity?.modulesComplete?.toInt() ?: 0}/${currentActivity?.totalModules?.toInt() ?: 0} Activities"
                    moduleBundle.clickTag = ModuleTypeKeys.CardActionHelper.lessonTag()
                }
            }

            // The listener captures the bundle built in this call, so it opens the module that
            // this data described.
            binding.includedBinding.resumeCta.setThrottledClickListener {
                onPurchasedModuleClicked(moduleBundle)
            }
        }
    }

    private fun truncateSectionName(text: String?): String {
        // Names of 22 characters or fewer are kept whole. Longer names keep their first 13
        // characters plus "...", so a 30-character name becomes 16 characters. Null gives an empty
        // string.
        return if (text != null) {
            if (text.length < 23) text else text.subSequence(0, 13).toString() + "..."
        } else {
            ""
        }
    }

    private fun onFilterSelected(it: SubjectFilterBundle) {
        // Records the choice so that onResume fetches it again, then asks for the filtered
        // schedule and rebuilds the strip from getNewfilters. The bundle's courseId must not be
        // null, or the !! throws.
        selectedSubjectId = it.filterId
        viewModel.getFilteredSchedule(it.courseId!!, it.filterId)
        showSubjectFilters(viewModel.getNewfilters(it.filterId))
    }

    fun selectSubject(subjectId: String) {
        // Entry point for other classes. It does nothing until init has assigned viewModel, so a
        // call made before onActivityCreated is dropped and not queued.
        if (::viewModel.isInitialized) {
            selectedSubjectId = subjectId
            viewModel.getFilteredSchedule(courseId, subjectId)
            showSubjectFilters(viewModel.getNewfilters(subjectId))
            // Scrolls to the first index recorded for this id in subjectIds. showSubjectFilters
            // has just appended the current ids, so an id shown now is found.
            binding.thirdList?.layoutManager?.scrollToPosition(subjectIds.indexOf(subjectId))
        }
    }

    private fun onFilteredScheduleLoaded(it: SelvoLiaScheduleItemViewType?) {
        // A result whose filter list is null or empty goes to showEmptyState. Otherwise its
        // sections are rendered and the strip is left as it is.
        if (it?.filterList != null && it.filterList.size != 0) {
            filterList = it.filterList
            renderSchedule(it)
        } else {
            showEmptyState()
        }
    }

    private fun onSectionClicked() {
        // No module list opens when sectionBundle.isSelfPacedCourse is null. The premium flag and
        // product name are still written onto the shared bundle.
        val moduleBundle = viewModel.sectionBundle.isSelfPacedCourse?.let {
            ModuleListBundle(
                courseName,
                viewModel.sectionBundle.productId,
                viewModel.sectionBundle.sectionId,
                it,
                true,
                0,
                product,
                isSkillCourse = isSkillCourse,
            )
        }
        // These writes come before the start call, so ModuleListActivity.start receives
        // sectionBundle with them set.
        viewModel.sectionBundle.isPremiumCourse = coursePremiumInfo
        viewModel.sectionBundle.productName = courseName

        moduleBundle?.let {
            ModuleListActivity.start(
                requireActivity(),
                it,
                viewModel.sectionBundle,
                coursePremiumInfo,
                isDalteVia,
                goalTitle,
                goalId,
            )
        }
    }

    private fun onSuperSectionClicked(it: Boolean?) {
        // Same flow as onSectionClicked, but it reads dashboardViewModel.sectionBundle and carries
        // the bundle's goal id and title inside the ModuleListBundle, with empty strings for
        // nulls. The start call here gets no separate goal arguments.
        val moduleBundle = dashboardViewModel.sectionBundle.isSelfPacedCourse?.let { isSelfPaced ->
            ModuleListBundle(
                courseName,
                dashboardViewModel.sectionBundle.productId,
                dashboardViewModel.sectionBundle.sectionId,
                isSelfPaced,
                true,
                0,
                product,
                isSkillCourse = isSkillCourse,
                goalId = dashboardViewModel.sectionBundle.goalId ?: "",
                goalTitle = dashboardViewModel.sectionBundle.goalTitle ?: "",
            )
        }
        dashboardViewModel.sectionBundle.isPremiumCourse = coursePremiumInfo
        dashboardViewModel.sectionBundle.productName = courseName

        moduleBundle?.let { bundle ->
            ModuleListActivity.start(
                requireActivity(),
                bundle,
                dashboardViewModel.sectionBundle,
                coursePremiumInfo,
                isDalteVia,
            )
        }
    }

    private fun onTaskStateChanged(it: TaskState?) {
        // Failure and loading views appear only while the section list is empty, which is what
        // isAdapterInitialised checks. Once sections are on screen, a failed or loading refresh
        // leaves them visible. A null state falls to the else branch and changes nothing.
        when (it?.state) {
            "network_failed_state", "request_failed_state" -> {
                if (isAdapterInitialised()) {
                    if ("network_failed_state" == it?.state) {
                        onNetworkError()
                    } else if ("request_failed_state" == it?.state) {
                        onServerError(it?.message)
                    }
                }
            }
            "loaded" -> {
                if (!isDalteVia) {
                    showViews()
                }
            }
            "loading" -> {
                if (isAdapterInitialised()) {
                    showLoading()
                }
            }
            else -> {}
        }
    }

    private fun showViews() {
        binding.secondList.visibility = View.VISIBLE
    }

    private fun onClickTagChanged(it: String?) {
        // Each branch reads module data from dashboardViewModel.selvoLiaLiveData, which must hold
        // the ids of the tapped card, and the !! calls throw when a needed id is null. sectionId
        // and sectionName here are the fragment's values from initialiseSectionId, not the card's.
        when (it) {
            // The four video-type tags launch CourseVideoActivity with the same arguments and
            // differ only in lastClickTarget.
            ModuleTypeKeys.CardActionHelper.selectLiveClassTag() -> {
                lastClickTarget = "selectLiveClass"
                CourseVideoActivity.start(
                    requireContext(),
                    dashboardViewModel.selvoLiaLiveData.courseId!!,
                    dashboardViewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    dashboardViewModel.selvoLiaLiveData.courseName,
                    sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia,
                    goalId = goalId,
                    goalName = goalTitle,
                )
            }
            ModuleTypeKeys.CardActionHelper.liveClassTag() -> {
                lastClickTarget = "liveClass"
                CourseVideoActivity.start(
                    requireContext(),
                    dashboardViewModel.selvoLiaLiveData.courseId!!,
                    dashboardViewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    dashboardViewModel.selvoLiaLiveData.courseName,
                    sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia,
                    goalId = goalId,
                    goalName = goalTitle,
                )
            }
            ModuleTypeKeys.CardActionHelper.doubtClassTag() -> {
                lastClickTarget = "doubtClass"
                CourseVideoActivity.start(
                    requireContext(),
                    dashboardViewModel.selvoLiaLiveData.courseId!!,
                    dashboardViewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    dashboardViewModel.selvoLiaLiveData.courseName,
                    sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia,
                    goalId = goalId,
                    goalName = goalTitle,
                )
            }
            ModuleTypeKeys.CardActionHelper.videoClassTag() -> {
                lastClickTarget = "videoClass"
                CourseVideoActivity.start(
                    requireContext(),
                    dashboardViewModel.selvoLiaLiveData.courseId!!,
                    dashboardViewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    dashboardViewModel.selvoLiaLiveData.courseName,
                    sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia,
                    goalId = goalId,
                    goalName = goalTitle,
                )
            }
            // Active notes open IxbeVexNotesActivity with the fragment's courseName. Inactive
            // notes go to SyviRixActivity with the Notes type and the module's course name, which
            // must not be null.
            ModuleTypeKeys.CardActionHelper.notesTag() -> {
                lastClickTarget = "notes"
                val moduleId = dashboardViewModel.selvoLiaLiveData.moduleId!!
                // This local courseId hides the fragment property for the rest of the branch, so
                // both launches below get the module's course id.
                val courseId = dashboardViewModel.selvoLiaLiveData.courseId!!
                if (dashboardViewModel.selvoLiaLiveData.isActive) {
                    IxbeVexNotesActivity.start(
                        requireContext(),
                        moduleId,
                        dashboardViewModel.selvoLiaLiveData.moduleName!!,
                        courseName,
                        true,
                        true,
                        null,
                        sectionId,
                        false,
                        courseId,
                        sectionName,
                        "from_module_list",
                        isDalteVia = isDalteVia,
                    )
                } else {
                    SyviRixActivity.start(
                        requireContext(),
                        "Notes",
                        moduleId,
                        courseId,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        dashboardViewModel.selvoLiaLiveData.courseName!!,
                    )
                }
            }
            ModuleTypeKeys.CardActionHelper.upcomingTestTag() -> {
                lastClickTarget = "test"
                SyviRixActivity.start(
                    requireContext(),
                    "Test",
                    dashboardViewModel.selvoLiaLiveData.moduleId!!,
                    dashboardViewModel.selvoLiaLiveData.courseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    dashboardViewModel.selvoLiaLiveData.courseName!!,
                )
            }
            // The two bare !! lines only check that the module and course ids are present,
            // throwing before the intent is built if either is null.
            ModuleTypeKeys.CardActionHelper.testTag() -> {
                lastClickTarget = "test"
                dashboardViewModel.selvoLiaLiveData.moduleId!!
                dashboardViewModel.selvoLiaLiveData.courseId!!
                val intent = Intent(context, TestQuestionsActivity::class.java).apply {
                    putExtra("test_id", dashboardViewModel.selvoLiaLiveData.moduleId!!)
                    putExtra("test_activity_exam", dashboardViewModel.selvoLiaLiveData.courseId!!)
                    putExtra("from", "Live Courses Notes")
                    putExtra("course_name", dashboardViewModel.selvoLiaLiveData.courseName!!)
                    putExtra("course_id", dashboardViewModel.selvoLiaLiveData.courseId!!)
                    putExtra("should_show_next_activity", true)
                    putExtra("section_id", sectionId)
                    putExtra("section_name", sectionName)
                    putExtra("is_from_premium_course", coursePremiumInfo)
                    putExtra("is_demo", false)
                    putExtra("instance_from", "from_module_list")
                }
                context?.startActivity(intent)
            }
            ModuleTypeKeys.CardActionHelper.inactiveTestTag() -> {
                lastClickTarget = "test"
                val moduleId = dashboardViewModel.selvoLiaLiveData.moduleId!!
                val courseId = dashboardViewModel.selvoLiaLiveData.courseId!!
                SyviRixActivity.start(
                    requireContext(),
                    "Test",
                    moduleId,
                    courseId,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    dashboardViewModel.selvoLiaLiveData.courseName!!,
                )
            }
            // Both quiz branches that go to SyviRixActivity pass secondCourseId instead of
            // courseId, so it must be set for quiz cards.
            ModuleTypeKeys.CardActionHelper.upcomingQuizTag() -> {
                lastClickTarget = "quiz"
                SyviRixActivity.start(
                    requireContext(),
                    "Quiz",
                    dashboardViewModel.selvoLiaLiveData.moduleId!!,
                    dashboardViewModel.selvoLiaLiveData.secondCourseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    dashboardViewModel.selvoLiaLiveData.courseName!!,
                )
            }
            // Nullable ids are put into the intent as they are. tempCourseId carries
            // secondCourseId next to the module's own course_id.
            ModuleTypeKeys.CardActionHelper.quizTag() -> {
                lastClickTarget = "quiz"
                val intent = Intent(context, TestAttemptActivity::class.java).apply {
                    putExtra("test_id", dashboardViewModel.selvoLiaLiveData.moduleId)
                    putExtra("is_quiz", true)
                    putExtra("parent_type", "class")
                    putExtra("course_id", dashboardViewModel.selvoLiaLiveData.courseId)
                    putExtra("from", "Quiz Analysis")
                    putExtra("is_from_premium_course", coursePremiumInfo)
                    putExtra("is_demo", false)
                    putExtra("sectionName", sectionName)
                    putExtra("sectionId", sectionId)
                    putExtra("tempCourseId", dashboardViewModel.selvoLiaLiveData.secondCourseId)
                }
                context?.startActivity(intent)
            }
            ModuleTypeKeys.CardActionHelper.inactiveQuizTag() -> {
                lastClickTarget = "quiz"
                SyviRixActivity.start(
                    requireContext(),
                    "Quiz",
                    dashboardViewModel.selvoLiaLiveData.moduleId!!,
                    dashboardViewModel.selvoLiaLiveData.secondCourseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    dashboardViewModel.selvoLiaLiveData.courseName!!,
                )
            }
            ModuleTypeKeys.CardActionHelper.practiceTag() -> {
                lastClickTarget = "practice"
                onCytaNoModuleClicked(dashboardViewModel.selvoLiaLiveData)
            }
            ModuleTypeKeys.CardActionHelper.inactivePracticeTag() -> {
                // Unlike the other branches, lastClickTarget takes the tag value itself, and that
                // value then appears in the analytics click text.
                lastClickTarget = ModuleTypeKeys.CardActionHelper.inactivePracticeTag()
                SyviRixActivity.start(
                    requireContext(),
                    "Practice",
                    dashboardViewModel.selvoLiaLiveData.moduleId!!,
                    dashboardViewModel.selvoLiaLiveData.courseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    dashboardViewModel.selvoLiaLiveData.courseName!!,
                )
            }
            // Only raises the dialog flag on the shared selvoLiaViewModel. lastClickTarget keeps
            // its earlier value for the analytics event below.
            ModuleTypeKeys.CardActionHelper.valneTroTag() -> {
                selvoLiaViewModel.showValneTroDialog.value = true
            }
            ModuleTypeKeys.CardActionHelper.lessonTag() -> {
                lastClickTarget = "lesson"
                // Uses the fragment's courseId with the module id of the tapped card.
                LessonsExploreActivity.start(
                    requireContext(),
                    courseId,
                    dashboardViewModel.selvoLiaLiveData.moduleId,
                    isSkillCourse,
                )
            }
        }
        // Runs after every tag for premium courses, including tags that matched no branch. Module
        // name and id pass through toString, so a null is sent as the text "null".
        if (coursePremiumInfo) {
            Analytics.trackEvent(
                SelectScreenClickEvent(
                    getSelectScreenClickEventAttributes(
                        courseId,
                        courseName,
                        "SelectCourseEntity",
                        dashboardViewModel.selvoLiaLiveData.moduleName.toString(),
                        dashboardViewModel.selvoLiaLiveData.moduleId.toString(),
                    ),
                ),
                context,
            )
        }
    }

    /**
     * Both empty-state containers use the same retry button id and retry the same way. A container
     * missing from the layout simply gets no listener.
     */
    private fun initNetworkContainer() {
        val emptyNetworkContainer = view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        emptyNetworkContainer?.let {
            val retryButton = it.findViewById<TextView>(R.id.retry)
            retryButton?.setOnClickListener {
                retry()
            }
        }
        val emptyErrorContainer = view?.findViewById<View>(UiR.id.empty_state_error_container)
        emptyErrorContainer?.let {
            val retryButton = it.findViewById<TextView>(R.id.retry)
            retryButton?.setOnClickListener {
                retry()
            }
        }
    }

    private fun retry() {
        // Setting the value on the main thread reaches onTaskStateChanged at once, so the spinner
        // shows before the request starts, as long as no sections are on screen. The schedule is
        // then fetched with the filter id "-1" instead of selectedSubjectId, and the dashboard is
        // not requested again.
        viewModel.taskState.value = TaskState("loading")
        fetchSchedule("-1")
    }

    /**
     * Hides both lists and both error containers and shows the header and the progress container.
     * It is reached from dashboard Loading results and from loading task states.
     */
    private fun showLoading() {
        binding.header.visibility = View.VISIBLE
        binding.list.visibility = View.GONE
        binding.secondList.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Reverse of showLoading: both lists come back and the header and all three state containers
     * are hidden. Only renderSchedule calls it, so lists hidden by a dashboard Loading result
     * return when a schedule next renders.
     */
    private fun hideLoading() {
        binding.header.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
        binding.secondList.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideViews() {
        binding.secondList.visibility = View.GONE
    }

    /**
     * Shows the no-network container with a toast and hides the section list. binding.list keeps
     * whatever visibility it had.
     */
    private fun onNetworkError() {
        binding.header.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        (view?.findViewById<View>(UiR.id.empty_state_no_network_container)).animateIn()
        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
        hideViews()
    }

    /**
     * Reached when a filtered schedule has no filters. It hides the three state containers, calls
     * animateIn on the error container and hides the section list, without a toast.
     */
    private fun showEmptyState() {
        binding.header.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        (view?.findViewById<View>(UiR.id.empty_state_error_container)).animateIn()
        hideViews()
    }

    /**
     * The toast shows the task state's message as received, which may be null.
     */
    private fun onServerError(message: String?) {
        binding.header.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        (view?.findViewById<View>(UiR.id.empty_state_error_container)).animateIn()
        ToastUtils.showToast(requireContext(), message)
        hideViews()
    }

    /**
     * True only when sectionAdapter exists and holds zero items. Before setupRecyclerViews the
     * comparison null == 0 is false. Callers use it to limit loading and error views to an empty
     * section list.
     */
    private fun isAdapterInitialised(): Boolean {
        return sectionAdapter?.itemCount == 0
    }

    /**
     * Full schedule results rebuild the subject strip and then the sections. Filtered results go
     * through onFilteredScheduleLoaded and leave the strip as it is.
     */
    private fun onScheduleItemsLoaded(it: SelvoLiaScheduleItemViewType) {
        renderSubjectFilters(it)
        renderSchedule(it)
    }

    private fun renderSchedule(it: SelvoLiaScheduleItemViewType) {
        if (pendingScheduleRefresh == null) {
            sectionAdapter?.notifyDataSetChanged()
        }

        binding.thirdList.removeOnItemTouchListener(subjectStripTouchListener)
        binding.thirdList.addOnItemTouchListener(subjectStripTouchListener)

        // toList hands the adapter a new list instead of the view model's own, so later changes to
        // sectionList do not alter the list the adapter received.
        sectionAdapter?.submitList(it.sectionList.toList())
        // A render ends any loading or error state, because hideLoading shows both lists again.
        hideLoading()
        pendingScheduleRefresh = null
    }

    private fun renderSubjectFilters(it: SelvoLiaScheduleItemViewType) {
        // DalteVia courses still build the strip here but never make it visible. Without filters
        // the strip is hidden for every course.
        if (it.isFilterPresent) {
            showSubjectFilters(it.filterList)
            if (!isDalteVia) {
                binding.thirdList.visibility = View.VISIBLE
            }
        } else {
            binding.thirdList.visibility = View.GONE
        }
    }

    /**
     * The horizontal adapter and its layout manager are created once per view and reused on later
     * calls. The scroll to the selected subject happens before the new list is submitted.
     */
    private fun showSubjectFilters(it: List<SubjectFilterItemViewType>) {
        // The second check covers a new view whose strip has no adapter while the
        // subjectListAdapter field from the earlier view is still set.
        if (subjectListAdapter == null || binding.thirdList.adapter == null) {
            subjectListAdapter = SubjectListAdapter(viewModel)
            binding.thirdList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.thirdList.adapter = subjectListAdapter
        }
        // indexOf gives -1 when selectedSubjectId has not been recorded yet, for example on the
        // first call, when subjectIds is still empty.
        val filteredPosition = subjectIds.indexOf(selectedSubjectId)
        binding.thirdList?.layoutManager?.scrollToPosition(filteredPosition)
        subjectListAdapter?.submitList(it as MutableList<Any>)
        // Ids are appended after the list is submitted, so the scroll above sees only ids from
        // earlier calls.
        it.forEach {
            subjectIds.add(it.subjectId)
        }
    }

    private fun onPurchasedModuleClicked(it: SelvoLiaModuleBundle) {
        // Missing module id, section name and section id become empty strings. These locals hide
        // the fragment's sectionId and sectionName, so this path launches with the card's section,
        // unlike onClickTagChanged.
        val moduleId = it.moduleId ?: ""
        val sectionName = it.sectionName ?: ""
        val sectionId = it.sectionId ?: ""
        val moduleName = it.moduleName ?: ""

        var showedEmiAccessSheet = false

        // The sheet opens only when instalment details exist, an instalment is due or an
        // unenrollment is pending, and emiAccessSharedViewModel's flag is off. In every other case
        // the module launches directly.
        if (selvoLiaViewModel.hasInstalmentDetails()) {
            if (selvoLiaViewModel.isInstallmentDue() || selvoLiaViewModel.unenrollPending) {
                if (!emiAccessSharedViewModel.isFlagEnabled()) {
                    val paymentDue = Bundle().apply {
                        putParcelable(
                            "installmentDetails",
                            selvoLiaViewModel.instalmentDetails,
                        )
                        putBoolean("isPremiumCourse", coursePremiumInfo)
                    }
                    // The tapped bundle is stored on the activity-scoped view model before the
                    // sheet is shown, so it is already there when the sheet is created.
                    emiAccessSharedViewModel.setSelvoLiaLiveData(it)
                    EmiAccessBottomSheet.newInstance(paymentDue).show(childFragmentManager, "AccessEMI")
                    showedEmiAccessSheet = true
                }
            }
        }

        // the module opens only when the EMI access sheet was not shown
        if (!showedEmiAccessSheet) {
            // Unlike onClickTagChanged, the video launches here pass no DalteVia or goal
            // arguments.
            when (it.clickTag) {
                ModuleTypeKeys.CardActionHelper.selectLiveClassTag() -> {
                    lastClickTarget = "selectLiveClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        it.courseId!!,
                        it.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        it.courseName,
                        sectionName,
                        isSkillCourse = isSkillCourse,
                    )
                }
                ModuleTypeKeys.CardActionHelper.liveClassTag() -> {
                    lastClickTarget = "liveClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        it.courseId!!,
                        it.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        it.courseName,
                        sectionName,
                        isSkillCourse = isSkillCourse,
                    )
                }
                ModuleTypeKeys.CardActionHelper.doubtClassTag() -> {
                    lastClickTarget = "doubtClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        it.courseId!!,
                        it.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        it.courseName,
                        sectionName,
                        isSkillCourse = isSkillCourse,
                    )
                }
                ModuleTypeKeys.CardActionHelper.videoClassTag() -> {
                    lastClickTarget = "videoClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        it.courseId!!,
                        it.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        it.courseName,
                        sectionName,
                        isSkillCourse = isSkillCourse,
                    )
                }
                // IxbeVexNotesActivity receives the fragment's courseName but the card's courseId.
                ModuleTypeKeys.CardActionHelper.notesTag() -> {
                    lastClickTarget = "notes"
                    if (it.isActive) {
                        IxbeVexNotesActivity.start(
                            requireContext(),
                            moduleId,
                            it.moduleName!!,
                            courseName,
                            true,
                            true,
                            null,
                            sectionId,
                            false,
                            it.courseId,
                            sectionName,
                            "from_module_list",
                        )
                    } else {
                        SyviRixActivity.start(
                            requireContext(),
                            "Notes",
                            moduleId,
                            it.courseId!!,
                            "from_module_list",
                            sectionName,
                            sectionId,
                            it.courseName,
                        )
                    }
                }
                ModuleTypeKeys.CardActionHelper.upcomingTestTag() -> {
                    lastClickTarget = "test"
                    SyviRixActivity.start(
                        requireContext(),
                        "Quiz",
                        it.moduleId!!,
                        it.courseId!!,
                        "from_video_activity",
                        sectionName,
                        sectionId,
                        it.courseName!!,
                    )
                }
                // The intent uses the fragment's courseId and courseName, not the card's, together
                // with the card's module id and section.
                ModuleTypeKeys.CardActionHelper.testTag() -> {
                    lastClickTarget = "test"
                    val intent = Intent(context, TestQuestionsActivity::class.java).apply {
                        putExtra("test_id", moduleId)
                        putExtra("test_activity_exam", courseId)
                        putExtra("from", "Live Courses Notes")
                        putExtra("course_name", courseName)
                        putExtra("course_id", courseId)
                        putExtra("should_show_next_activity", true)
                        putExtra("section_id", sectionId)
                        putExtra("section_name", sectionName)
                        putExtra("is_from_premium_course", coursePremiumInfo)
                        putExtra("is_demo", false)
                    }
                    context?.startActivity(intent)
                }
                ModuleTypeKeys.CardActionHelper.inactiveTestTag() -> {
                    lastClickTarget = "test"
                    val testModuleId = it.moduleId!!
                    val testCourseId = it.courseId!!
                    SyviRixActivity.start(
                        requireContext(),
                        "Test",
                        testModuleId,
                        testCourseId,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        it.courseName,
                    )
                }
                ModuleTypeKeys.CardActionHelper.upcomingQuizTag() -> {
                    lastClickTarget = "quiz"
                    SyviRixActivity.start(
                        requireContext(),
                        "Quiz",
                        it.moduleId!!,
                        it.secondCourseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        it.courseName!!,
                    )
                }
                // course_id is the card's courseId, which for a quiz in a next course is that
                // course's id, as set in onGetNextActivityData.
                ModuleTypeKeys.CardActionHelper.quizTag() -> {
                    lastClickTarget = "quiz"
                    val intent = Intent(context, TestAttemptActivity::class.java).apply {
                        putExtra("test_id", it.moduleId)
                        putExtra("is_quiz", true)
                        putExtra("parent_type", "class")
                        putExtra("course_id", it.courseId)
                        putExtra("from", "Quiz Analysis")
                        putExtra("is_from_premium_course", coursePremiumInfo)
                    }
                    context?.startActivity(intent)
                }
                ModuleTypeKeys.CardActionHelper.inactiveQuizTag() -> {
                    lastClickTarget = "quiz"
                    SyviRixActivity.start(
                        requireContext(),
                        "Quiz",
                        it.moduleId!!,
                        it.secondCourseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        it.courseName!!,
                    )
                }
                ModuleTypeKeys.CardActionHelper.practiceTag() -> {
                    lastClickTarget = "practice"
                    onCytaNoModuleClicked(it)
                }
                // This branch sets no lastClickTarget, so the analytics text reuses the previous
                // label.
                ModuleTypeKeys.CardActionHelper.inactivePracticeTag() -> {
                    SyviRixActivity.start(
                        requireContext(),
                        "Practice",
                        it.moduleId!!,
                        it.courseId!!,
                        "from_video_activity",
                        sectionName,
                        sectionId,
                        it.courseName!!,
                    )
                }
                ModuleTypeKeys.CardActionHelper.lessonTag() -> {
                    lastClickTarget = "lesson"
                    LessonsExploreActivity.start(
                        requireContext(),
                        courseId,
                        it.moduleId,
                        isSkillCourse,
                    )
                }
            }
        }
        // The event is tracked for premium courses whether the module launched or the EMI sheet
        // was shown instead.
        if (coursePremiumInfo) {
            Analytics.trackEvent(
                SelectScreenClickEvent(
                    getSelectScreenClickEventAttributes(
                        courseId,
                        courseName,
                        "SelectCourseEntity",
                        it.moduleName.toString(),
                        it.moduleId.toString(),
                    ),
                ),
                context,
            )
        }
    }

    /**
     * Builds the analytics payload for a tap. The screen id joins the screen name and product id,
     * for example SelectCourseInternal~c1.
     */
    private fun getSelectScreenClickEventAttributes(
        productId: String,
        courseName: String,
        event: String,
        moduleName: String,
        moduleId: String,
    ): BannerTextState {
        val bannerTextState = BannerTextState()
        bannerTextState.screen = "SelectCourseInternal"
        bannerTextState.screenId = "SelectCourseInternal~$productId"
        bannerTextState.moduleName = moduleName
        bannerTextState.entity = event
        // Product c1, event SelectCourseEntity, lastClickTarget quiz and module m9 give
        // SelectCourseEntity~c1~notDemoquiz~m9.
        bannerTextState.clickText = "$event~$productId~notDemo$lastClickTarget~$moduleId"
        return bannerTextState
    }

    /**
     * Reached from both click paths for practice modules. The bundle takes the fragment's courseId
     * and courseName, and the module and section from the card, with empty strings for nulls.
     */
    private fun onCytaNoModuleClicked(it: SelvoLiaModuleBundle) {
        val moduleId = it.moduleId ?: ""
        val sectionName = it.sectionName ?: ""
        val sectionId = it.sectionId ?: ""
        val moduleName = it.moduleName ?: ""

        // Inactive practice modules open SyviRixActivity with the Practice type instead of
        // CytaNoActivity.
        if (it.isActive) {
            val bundle = CytaNoNewBundle(
                classId = courseId,
                moduleId = moduleId,
                sectionId = sectionId,
                sectionName = sectionName,
                courseName = courseName,
                isDalteVia = isDalteVia,
                goalId = goalId,
                goalTitle = goalTitle,
            )

            CytaNoActivity.startPractice(requireContext(), bundle)
        } else {
            SyviRixActivity.start(
                requireContext(),
                "Practice",
                moduleId,
                courseId,
                "from_module_list",
                sectionName,
                sectionId,
                courseName,
            )
        }
        // For a premium course a practice tap records this CourseEntityClickEvent, and the calling
        // path then records its own SelectScreenClickEvent. Course c1 and module m9 give the value
        // SelectCourseEntity~c1~practice~notDemo~m9.
        if (coursePremiumInfo) {
            // track event
            Analytics.trackEvent(
                CourseEntityClickEvent(
                    Setting().apply {
                        key = "SelectCourseEntity"
                        value = "SelectCourseEntity~$courseId~practice~notDemo~${it.moduleId}"
                    },
                ),
                context,
            )
        }
    }

    /**
     * Scans in list order and stops at the first item of the listed types that has both a section
     * id and a name, using the title for section items. Other item types are skipped. For a
     * section item with an empty title and id s1, followed by a video lesson with s2 and Algebra,
     * the fragment ends with s2 and Algebra. With no match the earlier values stay.
     */
    private fun initialiseSectionId(dashboardItems: ArrayList<Any>?) {
        if (dashboardItems.isNullOrEmpty()) return
        outer@for (idx in dashboardItems) {
            when (idx) {
                is LiveClassItemViewType -> {
                    if (idx.sectionId.isNullOrEmpty().not() && idx.sectionName.isNullOrEmpty().not()) {
                        this.sectionId = idx.sectionId
                        this.sectionName = idx.sectionName
                        break@outer
                    }
                }
                is VideoLessonItemViewType -> {
                    if (idx.sectionId.isNullOrEmpty().not() && idx.sectionName.isNullOrEmpty().not()) {
                        this.sectionId = idx.sectionId
                        this.sectionName = idx.sectionName
                        break@outer
                    }
                }
                is DoubtClassItemViewType -> {
                    if (idx.sectionId.isNullOrEmpty().not() && idx.sectionName.isNullOrEmpty().not()) {
                        this.sectionId = idx.sectionId
                        this.sectionName = idx.sectionName
                        break@outer
                    }
                }
                is TestItemViewType -> {
                    if (idx.sectionId.isNullOrEmpty().not() && idx.sectionName.isNullOrEmpty().not()) {
                        this.sectionId = idx.sectionId
                        this.sectionName = idx.sectionName
                        break@outer
                    }
                }
                is QuizItemViewType -> {
                    if (idx.sectionId.isNullOrEmpty().not() && idx.sectionName.isNullOrEmpty().not()) {
                        this.sectionId = idx.sectionId
                        this.sectionName = idx.sectionName
                        break@outer
                    }
                }
                is NotesItemViewType -> {
                    if (idx.sectionId.isNullOrEmpty().not() && idx.sectionName.isNullOrEmpty().not()) {
                        this.sectionId = idx.sectionId
                        this.sectionName = idx.sectionName
                        break@outer
                    }
                }
                is PracticeModuleItemViewType -> {
                    if (idx.sectionId.isNullOrEmpty().not() && idx.sectionName.isNullOrEmpty().not()) {
                        this.sectionId = idx.sectionId
                        this.sectionName = idx.sectionName
                        break@outer
                    }
                }
                is SectionItemViewType -> {
                    if (idx.title.isNullOrEmpty().not() && idx.sectionId.isNullOrEmpty().not()) {
                        this.sectionName = idx.title
                        this.sectionId = idx.sectionId
                        break@outer
                    }
                }
            }
        }
    }

    private fun submitWeldaFenItems(responseData: ArrayList<Any>) {
        // Non-DalteVia courses discard dashboard lists here. After a successful load,
        // initialiseSectionId still runs on the same data.
        if (isDalteVia) {
            weldaFenAdapter.submitList(responseData)
        }
    }

    /**
     * Each download event becomes one analytics event tagged Specific Course Internal, with the
     * module type appended to the action text. A null response sends null fields, and "null"
     * appears in the text.
     */
    private fun trackDownloadPaused(response: ModuleItemViewType?) {
        Analytics.trackEvent(
            ModuleDownloadEvent(
                "Specific Course Internal",
                response?.courseName,
                "Module Download Paused - ${response?.type}",
                response?.selvoLiaModuleBundle?.moduleId,
                response?.selvoLiaModuleBundle?.moduleName,
            ),
            context,
        )
    }

    private fun trackDownloadStopped(response: ModuleItemViewType?) {
        Analytics.trackEvent(
            ModuleDownloadEvent(
                "Specific Course Internal",
                response?.courseName,
                "Module Download Stopped - ${response?.type}",
                response?.selvoLiaModuleBundle?.moduleId,
                response?.selvoLiaModuleBundle?.moduleName,
            ),
            context,
        )
    }

    private fun trackDownloadCompleted(response: ModuleItemViewType?) {
        Analytics.trackEvent(
            ModuleDownloadEvent(
                "Specific Course Internal",
                response?.courseName,
                "Download Complete - ${response?.type}",
                response?.selvoLiaModuleBundle?.moduleId,
                response?.selvoLiaModuleBundle?.moduleName,
            ),
            context,
        )
    }

    private fun trackDownloadFailed(response: ModuleItemViewType?) {
        Analytics.trackEvent(
            ModuleDownloadEvent(
                "Specific Course Internal",
                response?.courseName,
                "Download Failed  - ${response?.type}",
                response?.selvoLiaModuleBundle?.moduleId,
                response?.selvoLiaModuleBundle?.moduleName,
            ),
            context,
        )
    }

    private fun onUpdatedModuleListResponse(result: RequestResult<*>) {
        // Only Success results reach the dashboard adapter; every other result on this stream
        // changes nothing.
        when (result) {
            is RequestResult.Success -> onUpdatedModuleListSuccess(result)
            else -> {}
        }
    }

    private fun onUpdatedModuleListSuccess(response: RequestResult.Success<*>) {
        // The data must be an ArrayList; any other type makes this cast throw ClassCastException.
        submitWeldaFenItems(response.data as ArrayList<Any>)
    }

    private fun onVideoDownloadDialogParamsDataReceived(
        videoDownloadDialogParams: VideoDownloadDialogParams?,
    ) {
        videoDownloadDialogParams?.let {
            // When the download component returns no dialog helper, the call is skipped and no
            // dialog appears.
            childFragmentManager?.let { fragmentManager ->
                (VideoDownloadManagerProvider.getInstance(requireContext()) as VideoDownloadManagerProvider).getDownloadDialogHelper()
                    ?.showDownloadDialog(
                        videoDownloadDialogParams.moduleId,
                        videoDownloadDialogParams.duration,
                        videoDownloadDialogParams.manifestUrl,
                        fragmentManager,
                        videoDownloadDialogParams.moduleItemViewType,
                        videoDownloadDialogParams.downloadList,
                    )
            }
        }
    }

    private fun ongetSelvoLiaDashboardItems(result: RequestResult<*>) {
        // Loading hides both lists through showLoading. Success does not bring them back; that
        // happens when renderSchedule next calls hideLoading. Error results leave the screen as it
        // is.
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> ongetSelvoLiaDashboardItemsSuccess(result)
            is RequestResult.Error -> ongetSelvoLiaDashboardItemsError(result)
        }
    }

    private fun ongetSelvoLiaDashboardItemsSuccess(
        response: RequestResult.Success<*>,
    ) {
        // Only DalteVia courses show the list, but section ids are taken from the data for every
        // course, because onClickTagChanged launches with them.
        submitWeldaFenItems(response.data as ArrayList<Any>)
        initialiseSectionId(response.data as ArrayList<Any>)
    }

    private fun ongetSelvoLiaDashboardItemsError(
        response: RequestResult.Error<*>,
    ) {
    }
}
