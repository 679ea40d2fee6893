/*
 * Shows search results for one course as a set of tabs, plus a resume card for the course's next
 * activity, and opens the matching screen when a card is tapped. newInstance stores a
 * CourseSearchBundle in the arguments; onViewCreated then reads it, obtains the view models,
 * subscribes to them and requests the next activity, in that order. CourseSearchViewModel's
 * loadingState drives the screen: Loading shows progress, Error shows a no-network or server-error
 * state, and Success builds one CourseSearchTabFragment per tab name, while emptyFlag swaps in a
 * no-results footer. Clicks, result counts and failures are reported to Analytics, with result
 * clicks arriving over EventBus while the fragment is started.
 */
package app.coursesearch

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.valtara.AppContextProvider
import app.databinding2.TabsPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListViewModel
import com.dornerio.tbapp.android.modulelist.ModuleListViewModelFactory
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.repo.repositories.ResourceProvider
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.ui.R as UiR
import app.analytics.events.SearchResultAnalyticsEvent
import app.analytics.events.SearchResultsAnalyticsEvent
import app.analytics.events.SelectCourseAnalyticsEvent
import app.analytics.events.Setting
import events.SearchEventWrapper
import events.SearchResultClickEvent
import events.SearchResultEventWrapper
import events.SearchResultsEventWrapper
import events.SelectCourseEntityEventWrapper
import app.zenretec.LessonModuleNavigator
import download3.ModuleTypeKeys.CardActionHelper
import retrofit2.HttpException
import adapters.SearchTabsAdapter
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.ui.util.setThrottledClickListener as throttledClick
import app.basecourse.ui.VideoDownloadViewModel
import app.viewmodel.AppViewModelFactory
import java.util.LinkedHashSet
import java.util.Locale

class CourseSearchFragment : BaseFragment() {
    private var lastClickTag: String = ""

    companion object {
        /**
         * The fully qualified class name, app.coursesearch.CourseSearchFragment, tags the debug
         * logs written by the view model observers.
         */
        private val TAG: String = CourseSearchFragment::class.java.name
        /**
         * The bundle is stored under the "pageBundle" key that readPageBundle reads back. A null
         * bundle is allowed and leaves searchBundle null, so loadNextActivity requests nothing and
         * analytics screen names end in "null".
         */
        fun newInstance(bundle: CourseSearchBundle?): CourseSearchFragment {
            val args = Bundle()
            args.putParcelable("pageBundle", bundle)
            val fragment = CourseSearchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; every view helper below reads it, so none of them may run before
     * the view is inflated.
     */
    lateinit var binding: TabsPagerBinding
    /**
     * Filled by readPageBundle. setupTabs also overwrites its searchTab while building tabs, so
     * after a successful load it holds the last tab's name.
     */
    private var searchBundle: CourseSearchBundle? = null
    private lateinit var courseSearchViewModel: CourseSearchViewModel
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var purchasedModuleListViewModel: PurchasedModuleListViewModel
    private lateinit var moduleListViewModel: ModuleListViewModel
    /**
     * Replaced with a fresh adapter on every successful load in setupTabs.
     */
    private var pagerAdapter: SearchTabsAdapter? = null
    /**
     * Tab titles in adapter order. TabLayoutMediator looks titles up here by page position, so
     * this list must stay in step with the fragments added to pagerAdapter.
     */
    private val searchTabs: ArrayList<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast on the next line requires the generated binding of fragment_course_search to be
        // a TabsPagerBinding; any other binding type throws ClassCastException there.
        val b = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_course_search,
            container,
            false
        )
        binding = b as TabsPagerBinding

        return binding.root
    }

    /**
     * EventBus calls this for each SearchResultClickEvent while the fragment is registered between
     * onStart and onStop, and greenrobot's EventBus runs methods with this name on the main
     * thread. The method copies the clicked result's fields into an analytics event and adds the
     * screen and the view model's current query. With course id c1 the screen reads
     * "SelectCourseInternal - c1", and with no bundle it reads "SelectCourseInternal - null".
     */
    fun onEventMainThread(event: SearchResultClickEvent) {
        val clickModel = event.resultModel
        val searchResultAnalyticsEvent = SearchResultAnalyticsEvent()
        searchResultAnalyticsEvent.resultType = clickModel.resultType
        searchResultAnalyticsEvent.courseId = clickModel.courseId
        searchResultAnalyticsEvent.value = clickModel.value
        searchResultAnalyticsEvent.index = clickModel.index
        searchResultAnalyticsEvent.searchTab = clickModel.searchTab
        searchResultAnalyticsEvent.screen = "SelectCourseInternal - " + searchBundle?.courseId
        searchResultAnalyticsEvent.searchTerm = courseSearchViewModel.searchQuery
        Analytics.trackEvent(
            SearchResultEventWrapper(searchResultAnalyticsEvent),
            this.context
        )
    }

    override fun onStart() {
        super.onStart()
        // This registration is paired with the unregister in onStop, so click events are handled
        // only between onStart and onStop.
        de.greenrobot.event.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        de.greenrobot.event.EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here rather than in onCreate because its observers bind to viewLifecycleOwner
        // and its view lookups need the inflated view.
        init()
    }

    //region private util functions
    internal fun handleModuleClick(it: SelvoLiaModuleBundle) {
        // Opens the screen for a tapped module card by switching on its clickTag; a tag that
        // matches no branch does nothing. The four video-like tags (select live class, live class,
        // doubt class and video) all open CourseVideoActivity with the same arguments. Branches
        // that apply !! to courseId, moduleId, courseName or secondCourseId throw
        // NullPointerException when that field is null, so callers must fill the fields their tag
        // needs. The locals below turn null bundle fields into empty strings for the branches that
        // pass them on.
        val moduleId = it?.moduleId ?: ""
        val sectionName = it?.sectionName ?: ""
        val moduleName = it?.moduleName ?: ""
        val sectionId = it?.sectionId ?: ""

        when (it.clickTag) {
            CardActionHelper.getSelectLiveClassTag() -> {
                lastClickTag = "selectLiveClass"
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
                    hasMore = courseSearchViewModel.hasMore,
                )
            }
            CardActionHelper.getLiveClassTag() -> {
                lastClickTag = "liveClass"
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
                    hasMore = courseSearchViewModel.hasMore,
                )
            }
            CardActionHelper.getDoubtClassTag() -> {
                lastClickTag = "doubtClass"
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
                    hasMore = courseSearchViewModel.hasMore,
                )
            }
            CardActionHelper.getVideoTag() -> {
                lastClickTag = "videoClass"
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
                    hasMore = courseSearchViewModel.hasMore,
                )
            }
            CardActionHelper.getNotesTag() -> {
                //Notes
                lastClickTag = "notes"
                // Active notes open the notes reader with this fragment's course name from
                // searchBundle, which must be non-null here. Inactive notes open SyviRixActivity
                // labelled "Notes" with the card's own courseId.
                if (it.isActive) {
                    //Active
                    IxbeVexNotesActivity.start(
                        requireContext(),
                        moduleId,
                        it.moduleName!!,
                        getCourseName()!!,
                        true,
                        true,
                        null,
                        sectionId,
                        false,
                        it.courseId,
                        sectionName,
                        from = "from_module_list",
                    )
                } else {
                    //inactive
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
            CardActionHelper.getQuizFromVideoTag() -> {
                lastClickTag = "test"
                // Unlike most branches, this one passes "from_video_activity" as the source and
                // requires courseName to be non-null.
                SyviRixActivity.start(
                    requireContext(),
                    "Quiz",
                    it.moduleId!!,
                    it.courseId!!,
                    "from_video_activity",
                    sectionName,
                    sectionId,
                    it.courseName!!
                )
            }
            CardActionHelper.getTestTag() -> {
                lastClickTag = "test"
                // The test screen receives the course from searchBundle through getCourseId, not
                // the card's courseId, and it receives the premium flag from this fragment's
                // arguments.
                val intent = Intent(context, TestQuestionsActivity::class.java)

                intent.putExtra("test_id", moduleId)
                intent.putExtra("test_activity_exam", getCourseId())
                intent.putExtra("from", "Live Courses Notes")
                intent.putExtra("course_name", getCourseName())
                intent.putExtra("course_id", getCourseId())
                intent.putExtra("should_show_next_activity", true)
                intent.putExtra("section_id", sectionId)
                intent.putExtra("section_name", sectionName)
                intent.putExtra("is_from_premium_course", coursePremiumInfo)
                intent.putExtra("is_demo", false)

                // context is null once the fragment is detached; the safe call then skips the
                // launch instead of throwing.
                context?.startActivity(intent)
            }
            CardActionHelper.getTestStateTag() -> {
                lastClickTag = "test"
                SyviRixActivity.start(
                    requireContext(),
                    "Test",
                    it.moduleId!!,
                    courseID = it.courseId!!,
                    instanceFrom = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    productName = it.courseName,
                )
            }
            // The quiz state branches pass secondCourseId as the course. onGetNextActivityData
            // sets secondCourseId to the searched course when the next quiz belongs to another
            // course.
            CardActionHelper.getQuizStateTag() -> {
                lastClickTag = "quiz"
                SyviRixActivity.start(
                    requireContext(),
                    "Quiz",
                    it.moduleId!!,
                    courseID = it.secondCourseId!!,
                    instanceFrom = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    productName = it.courseName!!,
                )
            }
            CardActionHelper.getQuizTag() -> {
                lastClickTag = "quiz"
                // For quizzes, parent_id carries the card's courseId and tempCourseId carries
                // secondCourseId. For a next-activity quiz from another course, these are the
                // other course and the searched course respectively.
                val intent = Intent(context, TestAttemptActivity::class.java)
                intent.putExtra("test_id", it.moduleId)
                intent.putExtra("is_quiz", true)
                intent.putExtra("parent_type", "class")
                intent.putExtra("parent_id", it.courseId)
                intent.putExtra("from", "Quiz Analysis")
                intent.putExtra("is_from_premium_course", coursePremiumInfo)
                intent.putExtra("is_demo", false)
                intent.putExtra("tempCourseId", it.secondCourseId)

                context?.startActivity(intent)
            }
            CardActionHelper.getQuizInactiveTag() -> {
                lastClickTag = "quiz"
                SyviRixActivity.start(
                    requireContext(),
                    "Quiz",
                    it.moduleId!!,
                    courseID = it.secondCourseId!!,
                    instanceFrom = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    productName = it.courseName!!,
                )
            }
            CardActionHelper.getPracticeTag() -> {
                //Practice
                lastClickTag = "practice"
                // Practice cards go through onCytaNoModuleClicked, which also sends the premium
                // analytics event.
                onCytaNoModuleClicked(it)
            }
            CardActionHelper.getPracticeFromVideoTag() -> {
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
            CardActionHelper.getLessonTag() -> {
                //Lesson
                lastClickTag = "lesson"
                // Lessons open with the searched course from searchBundle and the card's moduleId.
                LessonsExploreActivity.start(
                    requireContext(),
                    getCourseId(), it.moduleId,
                    courseSearchViewModel.hasMore
                )
            }
        }
    }

    /**
     * Records a SelectCourse analytics event. Its reason is either "No Results" from showNoResults
     * or the server error message from postServerError.
     */
    private fun trackSelectCourseEvent(errorMsg: String) {
        val selectCourseAnalyticsEvent = SelectCourseAnalyticsEvent()
        selectCourseAnalyticsEvent.screen = "SelectCourseInternal - " + searchBundle?.courseId
        selectCourseAnalyticsEvent.searchTerm = courseSearchViewModel.searchQuery
        selectCourseAnalyticsEvent.reason = errorMsg
        Analytics.trackEvent(SearchEventWrapper(selectCourseAnalyticsEvent), context)
    }

    /**
     * Reports a successful search. resultCount is the size of the result's moduleList, and
     * unselectedTabNames lists the known tab types that this result lacks.
     */
    private fun trackSearchResultsEvent(resultCount: Int, unselectedTabNames: String) {
        val searchResultAnalyticsEvent = SearchResultsAnalyticsEvent()
        searchResultAnalyticsEvent.unselectedTabs = unselectedTabNames
        searchResultAnalyticsEvent.screen = "SelectCourseInternal - " + searchBundle?.courseId
        searchResultAnalyticsEvent.searchTerm = courseSearchViewModel.searchQuery
        searchResultAnalyticsEvent.resultCount = resultCount
        Analytics.trackEvent(SearchResultsEventWrapper(searchResultAnalyticsEvent), context)
    }

    private fun showNoResults() {
        // hideLoading makes rootLayout visible, so it must run before the next line hides
        // rootLayout again; swapping the two would leave the result area showing behind the
        // footer.
        hideLoading()
        binding.rootLayout.visibility = View.GONE
        binding.footerBinding.root.visibility = View.VISIBLE

        val text = getString(ResourceR.string.no_results_found_for_term)
        // The {term} placeholder in the resource string is replaced by the query in double quotes,
        // so for the query algebra the title shows "algebra", quotes included, where {term} stood.
        binding.footerBinding.emptyStateTitle.text =
            text.replace("{term}", "\"" + courseSearchViewModel.searchQuery + "\"")
        trackSelectCourseEvent("No Results")
    }

    private fun getCourseId() = searchBundle?.courseId
    private fun getCourseName() = searchBundle?.courseName
    /**
     * False when the fragment has no arguments or they lack premium_course, because getBoolean
     * returns false for a missing key.
     */
    private val coursePremiumInfo: Boolean
        get() = if (arguments != null) {
            requireArguments().getBoolean("premium_course")
        } else false

    private fun getFileLineNo(): String {
        // Index 3 (after the VM's stack query, getStackTrace and this method) is a fixed depth in
        // the current thread's stack, so adding a wrapper around this call or inlining it shifts
        // which frame gets reported. The stack trace is read three
        // times, and each read must stay at the same depth.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Keeps only the text after the last dot, so app.coursesearch.CourseSearchFragment becomes
        // CourseSearchFragment and the result reads like
        // CourseSearchFragment.postServerError():<line>.
        val s = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return s + "." + Thread.currentThread()
            .stackTrace[3].methodName + "():" + Thread.currentThread()
            .stackTrace[3].lineNumber
    }

    /**
     * Reverses showLoading: it hides the divider, the progress bar and both error containers, and
     * it shows the results root. The containers are looked up by id on view, so a missing view or
     * container is skipped by the safe calls.
     */
    private fun hideLoading() {
        binding.dividerView.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.rootLayout.visibility = View.VISIBLE
    }

    /**
     * The order matters. readPageBundle fills searchBundle, which loadNextActivity reads.
     * initViewModel assigns the lateinit view models that the observers and loadNextActivity use,
     * and the observers are attached before the next-activity request is made.
     */
    private fun init() {
        readPageBundle()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
        loadNextActivity()
    }

    private fun initNetworkContainer() {
        binding.dividerView.visibility = View.GONE
        // Both error containers share one retry handler, which only sets the view model's
        // emptyState flag.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView?>(R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView?>(R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    private fun initViewModel() {
        // courseSearchViewModel and videoDownloadViewModel are scoped to the activity, so other
        // fragments of the same activity get the same instances. The two module list view models
        // are scoped to this fragment.
        courseSearchViewModel = ViewModelProvider(
            requireActivity(),
            CourseSearchViewModelFactory(AppContextProvider.getInstance(), ResourceProvider(resources))
        )[CourseSearchViewModel::class.java]
        videoDownloadViewModel =
            ViewModelProviders.of(
                requireActivity(),
                AppViewModelFactory(AppContextProvider.getInstance())
            )[VideoDownloadViewModel::class.java]
        purchasedModuleListViewModel =
            ViewModelProviders.of(
                this,
                ModuleListViewModelFactory(
                    AppContextProvider.getInstance(),
                    resources
                )
            )[PurchasedModuleListViewModel::class.java]
        // This view model and videoDownloadViewModel are handed to every tab fragment in
        // setupTabs, so those tabs share them with this fragment.
        moduleListViewModel =
            ViewModelProviders.of(this)[ModuleListViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // Every loading state goes through handleResult. The observers are tied to
        // viewLifecycleOwner, so they stop when the view is destroyed and are attached again when
        // init runs for a new view.
        courseSearchViewModel.loadingState.observe(viewLifecycleOwner) { requestResult ->
            handleResult(requestResult)
            Log.d(TAG, "CourseSearchFragment dummySearchResultDataMLD: $requestResult")
        }
        courseSearchViewModel.nextActivityData.observe(viewLifecycleOwner) { d: CurrentActivityData ->
            Log.d(TAG, "initViewModelObservers: $d")
            // Next-activity results fill the resume card.
            onGetNextActivityData(d)
        }
        courseSearchViewModel.emptyFlag.observe(viewLifecycleOwner) { needsNoResults: Boolean ->
            if (needsNoResults) {
                showNoResults()
            }
        }
        courseSearchViewModel.lessonSubModuleClickedMLD.observe(viewLifecycleOwner) {
            // Lesson sub-module clicks reported by the view model are handed to
            // LessonModuleNavigator with this fragment's context.
            LessonModuleNavigator.openModule(it, requireContext())
        }
    }

    /**
     * Returns the nine known tab names that are missing from presentTabs, lowercased and
     * comma-separated, in the fixed order added below. The match is case-sensitive. For example,
     * presentTabs Quiz, Notes and Video gives "test, live class, doubt class, practice, lesson,
     * multilang video". An empty list gives all nine names, and a list with all nine gives an
     * empty string.
     */
    private fun getUnselectedTabNames(presentTabs: ArrayList<String>): String {
        val availableTabs = LinkedHashSet<String>()
        val unSelectedTab = LinkedHashSet<String>()
        availableTabs.add("Quiz")
        availableTabs.add("Notes")
        availableTabs.add("Test")
        availableTabs.add("Live Class")
        availableTabs.add("Doubt Class")
        availableTabs.add("Video")
        availableTabs.add("Practice")
        availableTabs.add("Lesson")
        availableTabs.add("Multilang Video")
        for (tab in availableTabs) {
            if (!presentTabs.contains(tab))
                unSelectedTab.add(tab.lowercase(Locale.ENGLISH))
        }

        // List.toString yields "[a, b]"; dropping the brackets leaves "a, b".
        return unSelectedTab.toList().toString().removePrefix("[").removeSuffix("]")
    }

    private fun readPageBundle() {
        // Reads back the bundle stored by newInstance; it is null when there are no arguments or
        // no such key.
        searchBundle = arguments?.getParcelable("pageBundle")
    }

    private fun onCytaNoModuleClicked(bundle: SelvoLiaModuleBundle) {
        // Active practice modules open the practice screen with a CytaNoNewBundle built from this
        // fragment's course. Inactive ones open SyviRixActivity labelled Practice, where
        // getCourseId()!! throws if searchBundle has no course id.
        val moduleId: String = bundle.moduleId ?: ""
        val sectionName: String = bundle.sectionName ?: ""
        val moduleName: String = bundle.moduleName ?: ""
        val sectionId: String = bundle.sectionId ?: ""

        if (bundle.isActive) {
            val practiceQuestionsBundle = CytaNoNewBundle(
                classId = getCourseId(),
                moduleId = moduleId,
                sectionId = sectionId,
                sectionName = sectionName,
                courseName = getCourseName(),
            )
            CytaNoActivity.startPractice(requireContext(), practiceQuestionsBundle)

        } else {
            //inactive
            SyviRixActivity.start(
                requireContext(),
                "Practice",
                moduleId,
                getCourseId()!!,
                "from_module_list",
                sectionName,
                sectionId,
                getCourseName(),
            )
        }
        // Only premium courses report this event. With course c1 and module m9 the value is
        // "SelectCourseEntity~c1~practice~notDemo~m9", and the string template renders a null id
        // as "null".
        if(coursePremiumInfo) {
            val eventWrapper = SelectCourseEntityEventWrapper(Setting().apply {
                key = "SelectCourseEntity"
                value = "SelectCourseEntity~${getCourseId()}~practice~notDemo~${bundle.moduleId}"
            })
            Analytics.trackEvent(eventWrapper, context)
        }
    }

    private fun onGetNextActivityData(d: CurrentActivityData) {

        // Builds the resume card from the next-activity data. Nothing happens unless
        // data.currentActivity exists and has a non-empty moduleId; in that case the card's views
        // are left unchanged.
        d.data?.currentActivity?.let { nextActivityData ->
            if (!nextActivityData.moduleId.isNullOrEmpty()) {
                // The card's button passes this bundle to handleModuleClick, so the clickTag
                // chosen below selects the screen that opens.
                val b = SelvoLiaModuleBundle()
                b.courseName = ""
                b.moduleId = nextActivityData.moduleId
                b.moduleName = nextActivityData.moduleName
                b.isPremium = true
                b.isActive = true

                // The section label is set only for a non-empty name. A 30-character name shows
                // its first 13 characters, then "...", then " | ".
                if (nextActivityData.sectionName?.isEmpty() == false) {
                    binding.nextActivityUI.sectionName.text =
                        truncateSectionName(nextActivityData.sectionName) + " | "
                    binding.nextActivityUI.sectionName.visibility = (View.VISIBLE)
                }

                // true shows Start, false shows Resume, and null leaves the button text untouched.
                nextActivityData.isNextModule?.let {
                    if (it)
                        binding.nextActivityUI.resumeCta.text = "Start"
                    else
                        binding.nextActivityUI.resumeCta.text = "Resume"
                }
                nextActivityData.moduleName?.let {
                    binding.nextActivityUI.moduleNameTv.text = it
                }

                nextActivityData.sectionId?.let {
                    b.sectionId = it
                }
                nextActivityData.sectionName?.let {
                    b.sectionName = it
                }

                // courseId defaults to the searched course; the quiz branch below may replace it.
                b.courseId = searchBundle?.courseId
                b.isPremium = true
                b.isActive = true
                binding.nextActivityUI.root.visibility = (View.VISIBLE)
                val typeIv = binding.nextActivityUI.entityLogo
                val typeTv = binding.nextActivityUI.moduleDetails

                // The module type is tested with contains in this order and the first match wins,
                // so a type such as Multilang Video lands in the Video branch. A type that matches
                // none sets no icon, no detail text and no clickTag.
                if (nextActivityData.moduleType.orEmpty().contains("Quiz")) {

                    // When the quiz belongs to another course, that course becomes courseId and
                    // the searched course moves to secondCourseId. handleModuleClick's quiz
                    // branches then use these as the parent and temporary course.
                    nextActivityData.nextCourse?.id?.let {
                        b.courseId = it
                        b.courseName = nextActivityData.nextCourse?.name
                        b.secondCourseId = searchBundle?.courseId ?: ""

                    }
                    typeIv.setImageResource(ResourceR.drawable.ic_quiz_outline)
                    typeTv.text = "${nextActivityData.totalQuestions} Qs"
                    b.clickTag = CardActionHelper.getQuizTag()

                } else if (nextActivityData.moduleType.orEmpty().contains("Notes")) {

                    // The Notes branch sets no detail text, so moduleDetails keeps whatever it
                    // showed before.
                    typeIv.setImageResource(ResourceR.drawable.ic_notes_outline)
                    b.clickTag = CardActionHelper.getNotesTag()

                } else if (nextActivityData.moduleType.orEmpty().contains("Test")) {
                    typeIv.setImageResource(ResourceR.drawable.ic_test_outline)
                    typeTv.text = "${nextActivityData.totalQuestions} Qs"
                    b.clickTag = CardActionHelper.getTestTag()
                } else if (nextActivityData.moduleType.orEmpty().contains("Practice")) {
                    typeIv.setImageResource(ResourceR.drawable.ic_practice_outline)
                    typeTv.text = "${nextActivityData.totalQuestions} Qs"
                    b.clickTag = CardActionHelper.getPracticeTag()

                } else if (nextActivityData.moduleType.orEmpty().contains("Video")) {

                    typeIv.setImageResource(ResourceR.drawable.ic_video_outline)
                    // Video-type durations are formatted by CardActionHelper.formatDuration with
                    // this fragment's resources.
                    typeTv.text = CardActionHelper.formatDuration(
                        resources,
                        nextActivityData.duration
                    ).toString()
                    b.clickTag = CardActionHelper.getVideoTag()

                } else if (nextActivityData.moduleType.orEmpty().contains("Live Class")) {
                    typeIv.setImageResource(ResourceR.drawable.ic_video_outline)
                    typeTv.text = CardActionHelper.formatDuration(
                        resources,
                        nextActivityData.duration
                    ).toString()
                    b.clickTag = CardActionHelper.getLiveClassTag()

                } else if (nextActivityData.moduleType.orEmpty().contains("Doubt Class")) {

                    typeIv.setImageResource(ResourceR.drawable.ic_video_outline)
                    typeTv.text = CardActionHelper.formatDuration(
                        resources,
                        nextActivityData.duration
                    ).toString()
                    b.clickTag = CardActionHelper.getDoubtClassTag()

                } else if (nextActivityData.moduleType.orEmpty().contains("Lesson")) {

                    typeIv.setImageResource(ResourceR.drawable.ic_lesson_item)
                    // Lesson progress reads completed/total, so 3 of 10 gives "3/10 Activities",
                    // and a null count shows as 0.
                    typeTv.text = "${nextActivityData.modulesComplete?.toInt() ?: 0}/${
                        nextActivityData.totalModules?.toInt() ?: 0
                    }" + " Activities"
                    b.clickTag = CardActionHelper.getLessonTag()

                }
                // The throttled listener sends the bundle built above to handleModuleClick.
                binding.nextActivityUI.resumeCta.throttledClick() {
                    handleModuleClick(b)
                }
            }
        }
    }

    /**
     * Used when the device has no network. It shows the no-network container, hides the
     * server-error container and the progress bar, and toasts the network-not-found message.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE
        ViewUtils.setupEmptyState(view?.findViewById(UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Used when a request fails while the network is available. It shows the server-error
     * container, toasts the message from NetworkUtils and reports the failure through
     * postServerError.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE
        ViewUtils.setupEmptyState(view?.findViewById(UiR.id.empty_state_error_container))
        val errMsg = NetworkUtils.getErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), errMsg)
        postServerError(error)
    }

    private fun postServerError(
        error: Throwable
    ) {
        // Reports the failure twice: once as an error-state event and once as a SelectCourse event
        // with the same message. fileLineNo is taken here, so the fixed stack depth in
        // getFileLineNo names this method.
        val errorEvent = ErrorStateEventAttributes()
        errorEvent.screen = Analytics.getCurrentScreenName()
        errorEvent.errorMsg = NetworkUtils.getErrorMessage(context, error)
        errorEvent.fileLineNo = getFileLineNo()
        errorEvent.setConstantAttributes(requireContext())

        // Only a Retrofit HttpException supplies a status code and API. A missing code becomes -1
        // and a missing API becomes an empty string.
        if (error is HttpException) {
            errorEvent.errorCode = RetrofitErrorHelper.getErrorCode(error)?.toInt() ?: -1
            errorEvent.api = RetrofitErrorHelper.getApi(error) ?: ""
        }
        postErrorEvent(errorEvent, error)
        trackSelectCourseEvent(errorEvent.errorMsg)
    }

    private fun loadNextActivity() {
        // Requests the next activity only when the page bundle has a course id; without one, the
        // resume card is never filled.
        searchBundle?.courseId?.let {
            courseSearchViewModel.getNextActivity(it)
        }
    }

    private fun retry() {
        // This is the whole retry: it sets the shared view model's emptyState to true and changes
        // no views itself.
        courseSearchViewModel.emptyState.value = true
    }

    private fun showLoading() {
        // Shows the divider and the progress bar, and hides rootLayout and both error containers;
        // hideLoading reverses these views.
        binding.dividerView.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.rootLayout.visibility = View.GONE
    }

    private fun truncateSectionName(sectionName: String?): String {
        return sectionName?.let {
            // Names shorter than 23 characters are kept whole. Longer ones become their first 13
            // characters plus "...", so a 25-character name shows as 16 characters. A null name
            // gives an empty string.
            if (it.length < 23) it
            else {
                it.subSequence(0, 13).toString() + "..."
            }
        } ?: ""
    }

    private fun setupTabs(type: ModuleListViewType) {
        // Builds the result tabs. The footer is hidden and a fresh adapter replaces the old one.
        // Each tab name then becomes one CourseSearchTabFragment, given a copy of searchBundle
        // with that tab set plus the shared video download and module list view models.
        hideLoading()
        binding.footerBinding.root.visibility = View.GONE

        pagerAdapter = SearchTabsAdapter(childFragmentManager, lifecycle)
        searchTabs.clear()
        type.searchTabs.forEach {
            searchTabs.add(it)
            // searchBundle itself is changed on each pass, so it ends with the last tab's name.
            searchBundle?.searchTab = it
            pagerAdapter?.addFragment(CourseSearchTabFragment.newInstance(searchBundle?.copy(searchTab = it), videoDownloadViewModel, moduleListViewModel))
        }

        // ViewPager2 rejects a limit of 0
        binding.viewPager.offscreenPageLimit = (searchTabs.size - 1).coerceAtLeast(1)
        binding.viewPager.adapter = pagerAdapter
        // Titles come from searchTabs by position, matching the order in which the fragments were
        // added.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = searchTabs[position]
        }.attach()

        // Reports the result count and the known tab types that are absent from this result.
        trackSearchResultsEvent(type.moduleList.size, getUnselectedTabNames(type.searchTabs))
    }

    private fun handleError(error: RequestResult.Error<Any>) {
        val throwable = error.error
        // Chooses the error view by connectivity at the moment the error arrives: an available
        // network means a server error, otherwise it is a network error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        // Error and Success are cast to their Any-typed forms before they are dispatched.
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleError(result as RequestResult.Error<Any>)
            is RequestResult.Success -> handleSuccess(result as RequestResult.Success<Any>)
        }
    }

    private fun handleSuccess(success: RequestResult.Success<Any>) {
        // The success data must be a ModuleListViewType; any other payload throws
        // ClassCastException here.
        setupTabs(success.data as ModuleListViewType)
    }
    //endregion
}
