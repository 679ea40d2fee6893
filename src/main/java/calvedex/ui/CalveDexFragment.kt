/*
 * Runs a course dashboard screen. It builds its view models, asks TestBookSelectViewModel to load
 * modules a page at a time, and hands each list it gets back to CourseDashboardAdapter after
 * inserting live-class headers. Observers registered in observeViewModels send each LiveData
 * result to a handler, which updates the RecyclerView, switches between the loading, no-network
 * and server-error panels, launches a screen through SuperCourseLauncher, or sends an analytics
 * event. Fields such as dataLoaded, secondCourseId, hasLiveCoachingCard and referralCardIndex, and
 * the static localSharedPref, carry state between these paths. onViewCreated fixes the setup
 * order, onResume refreshes data, and EventBus events reach the onEventMainThread methods only
 * between onStart and onStop.
 */
package calvedex.ui

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analyticsevents.ExploreClickEvent
import events.ModuleDownloadEvent
import events.ReferralEvent
import events.ScreenViewEvent
import analyticsevents.SelectCourseEvent
import analyticsevents.SettingEvent
import analyticsevents.SkillAcademyEvent
import events.VideoDownloadedEvent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.customviews.BadgeDrawable
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.dashboard.SearchFragNumEvent
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.notification.DataX
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.EmptyActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.SearchActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.CourseTimelineService
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.resource_module.R
import common.OptInLauncher
import masterclassdata.TitleHeaderItem
import coursedata.CourseDataMarker
import coursemodules.DownloadsManager
import download3.ModuleTypeKeys
import app.adapter.CourseDashboardAdapter
import dashboard.CourseSpacingDecoration
import dialogs.SkillAcademyBottomSheet
import app.basecourse.ui.VideoDownloadViewModel
import app.emi.EmiAccessSharedViewModel
import app.analytics.events.BannerTextState
import eventattributes.EventSetting
import eventattributes.ExploreAttributes
import app.analytics.events.Setting
import de.greenrobot.event.EventBus
import eventmodels.EventAttributes
import eventwrappers.AnalyticsEventWrapper
import app.ui.ext.getClassName
import app.ui.ext.toRefreshable
import factory.ApplicationViewModelFactory
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import launcher.SuperCourseLauncher
import app.events.Event
import feedback.nps.NPSBottomSheet
import app.prefs.AppPrefs
import retrofit2.HttpException
import databinding3.TestbookSelectFragmentBinding
import select.viewmodels.TestBookSelectViewModel
import snackbar.SnackbarHelper
import app.ui.util.ToastUtils
import app.events.UnhandledContentObserver
import zenvedor.UriViewModel
import app.ui.util.DownloadPermissions as DownloadHelper
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory

/**
 * Some paths cast the host activity: updateToolbar needs a BaseActivity when showToolbarTitle is
 * true, and a successful instalment payment needs a BasePaymentActivity, otherwise a
 * ClassCastException is thrown.
 */
class CalveDexFragment : BaseFragment() {

    /**
     * Fragment-scoped and assigned in initViewModel; as a lateinit property, reading it before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TestBookSelectViewModel
    /**
     * Scoped to the activity through ViewModelProviders.of(requireActivity()), so any other
     * fragment of the same activity that asks for UriViewModel this way gets the same instance.
     */
    lateinit var peltedorViewModel: UriViewModel
    /**
     * Created on first read, which happens in setupAdapter; it is scoped to the activity, so its
     * factory lambda runs only when the activity has no EmiAccessSharedViewModel yet.
     */
    val masterclassViewModel: EmiAccessSharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory(EmiAccessSharedViewModel::class) {
                EmiAccessSharedViewModel(resources)
            }
        ).get(EmiAccessSharedViewModel::class.java)
    }

    /**
     * Fragment-scoped through the viewModels delegate and built lazily on first access; its
     * observers in observeViewModels turn download state changes into analytics events and dialog
     * requests.
     */
    private val skillViewModel: VideoDownloadViewModel by viewModels {
        ViewModelProviderFactory(VideoDownloadViewModel::class) {
            VideoDownloadViewModel(
                SuperCourseLauncher.getDownloadManager(),
                SelvoLiaRepo()
            )
        }
    }

    /**
     * Read once when the fragment object is constructed, so a later change to the config is not
     * seen by this instance.
     */
    private val intercomEnabled = AnalyticsConfig.isIntercomEnabled
    private var optionsMenu: Menu? = null
    /**
     * Last unseen count from the notification API; onCreateOptionsMenu puts it on the badge and
     * onPrepareOptionsMenu writes it into the count text view.
     */
    private var unseenCount = 0
    lateinit var binding: TestbookSelectFragmentBinding
    /**
     * Becomes true the first time a module list is shown; onResume asks for a module refresh only
     * once this is set.
     */
    private var dataLoaded = false
    /**
     * Starts at 3 and is replaced from remote config in loadPageLimit; when it is positive,
     * submitModuleList asks the view model for the modules after the first page.
     */
    private var pageLimit = 3
    private var skillCourse: Boolean = false
    /**
     * True once the live classes header and data have been put into viewModel.items;
     * addLiveClassesSection works it out again on each update, and onResume resets it when the
     * items are empty.
     */
    private var hasLiveCoachingCard = false
    private var referralEventSent = false
    var showToolbarTitle = false
    /**
     * Adapter position of the first ReferralCardResponse in the last list shown; if a list has no
     * such card, it keeps its previous value, 0 at start.
     */
    private var referralCardIndex = 0
    lateinit var adapter: CourseDashboardAdapter
    /**
     * Empty until a module click copies the bundle's second course id; while it is non-empty,
     * onResume calls refreshCourse instead of the full refresh, and updateLiveCoachingCard matches
     * lessons against it.
     */
    private var secondCourseId = ""

    companion object {
        private val TAG = CalveDexFragment::class.java.name

        /**
         * Static, so it is shared by every instance of this fragment; it is assigned in
         * initLocalPrefs and its file is wiped in onDestroyView.
         */
        lateinit var localSharedPref: SharedPreferences

        /**
         * The two flags go into plain fields, not the arguments Bundle, so they live only on this
         * object; skillCourse must be set here before onViewCreated, because the repositories read
         * it there.
         */
        fun newInstance(showToolbarTitle: Boolean, skillCourse: Boolean): CalveDexFragment {
            val fragment = CalveDexFragment()
            fragment.showToolbarTitle = showToolbarTitle
            fragment.setSkillCourse(skillCourse)
            return fragment
        }

        /**
         * Returns false without writing when initLocalPrefs has not run yet; otherwise it stores
         * the value under pref_module_id and returns the result of commit.
         */
        fun saveModuleId(moduleId: String?): Boolean {
            if (::localSharedPref.isInitialized) {
                val editor = localSharedPref.edit()
                editor.putString("pref_module_id", moduleId)
                // commit writes to disk on the calling thread and returns whether the write
                // succeeded; apply would return nothing.
                return editor.commit()
            }
            return false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding replaces whatever view the base class might build; setHasOptionsMenu is what
        // makes the framework call onCreateOptionsMenu and onPrepareOptionsMenu here.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.testbook_select_fragment, container, false
        )
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViewModel must come first because nearly every later step reads
        // viewModel. setupAdapter needs viewModel and peltedorViewModel. The observers are
        // registered before loadPageLimit starts the first load. Until initLocalPrefs has run,
        // saveModuleId returns false.
        initViewModel()
        sendExploreEvent()
        initViews()
        updateToolbar()
        setupAdapter()
        initNetworkContainer()
        observeViewModels()
        loadPageLimit()
        initLocalPrefs()
        sendScreenViewEvents()
        initDownloadManager()
        setupSwipeRefresh()
    }

    /**
     * The factory lambda runs only when this fragment has no TestBookSelectViewModel yet, so both
     * repositories read isSkillCourse() once, at creation time.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            ViewModelProviderFactory(TestBookSelectViewModel::class) {
                TestBookSelectViewModel(
                    TestBookSelectRepo(resources, isSkillCourse()),
                    CourseTimelineService(
                        resources,
                        isSkillCourse()
                    )
                )
            }
        ).get(TestBookSelectViewModel::class.java)
        // Runs on each view creation, even when an existing view model instance is reused.
        viewModel.setSkillCardEnabled(skillCourse)
        peltedorViewModel = ViewModelProviders.of(
            requireActivity(),
            ApplicationViewModelFactory(SuperCourseLauncher.getDownloadManager())
        ).get(UriViewModel::class.java)
    }

    private fun initViews() {
        // A vertical list whose spacing decoration depends on skillCourse; the scroll listener
        // added by handleRVScroll drives the referral view event.
        binding.moduleRv.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.moduleRv.addItemDecoration(
            CourseSpacingDecoration(
                requireContext(),
                skillCourse
            )
        )
        handleRVScroll()
    }

    /**
     * The target comes from viewModel.selvoLiaLiveData, not from the argument; action only picks
     * the branch. courseId and moduleId use !!, so a null value throws NullPointerException before
     * anything is saved or launched.
     */
    private fun onModuleClicked(action: Any) {
        val courseId = viewModel.selvoLiaLiveData.courseId!!
        secondCourseId = viewModel.selvoLiaLiveData.secondCourseId
        val moduleId = viewModel.selvoLiaLiveData.moduleId!!
        // Stored as courseId_moduleId, for example course c1 and module m7 give "c1_m7".
        saveModuleId(courseId + "_" + moduleId)
        // For clicks from course cards the course screen is launched here, and the module branch
        // below still runs, so two screens can be started by one click.
        if (viewModel.selvoLiaLiveData.isFromCourseCards) {
            val courseBundle = SelvoLiaBundle(
                if (viewModel.selvoLiaLiveData.courseId.isNullOrEmpty()) viewModel.selvoLiaLiveData.secondCourseId else viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.courseName
            )
            courseBundle.setSkillCourse(skillCourse)
            SuperCourseLauncher.launchInstance(Pair(requireContext(), courseBundle))
        }
        // The action is matched by equality against the ModuleTypeKeys constants; a value that
        // matches none launches nothing, but the analytics event below is still sent.
        when (action) {
            // The video, lesson, document and recorded-video branches build the same
            // CourseVideoActivityParams from the same fields.
            ModuleTypeKeys.VIDEO_MODULE -> {
                val videoActivityParams = CourseVideoActivityParams()
                videoActivityParams.setCourseId(viewModel.selvoLiaLiveData.courseId!!)
                videoActivityParams.setModuleId(viewModel.selvoLiaLiveData.moduleId!!)
                videoActivityParams.setSectionId(viewModel.selvoLiaLiveData.sectionId)
                videoActivityParams.setSkillCourse(skillCourse)
                SuperCourseLauncher.launchInstance(Pair(requireContext(), videoActivityParams))
            }

            ModuleTypeKeys.LESSON_MODULE -> {
                val lessonActivityParams = CourseVideoActivityParams()
                lessonActivityParams.setCourseId(viewModel.selvoLiaLiveData.courseId!!)
                lessonActivityParams.setModuleId(viewModel.selvoLiaLiveData.moduleId!!)
                lessonActivityParams.setSectionId(viewModel.selvoLiaLiveData.sectionId)
                lessonActivityParams.setSkillCourse(skillCourse)
                SuperCourseLauncher.launchInstance(Pair(requireContext(), lessonActivityParams))
            }

            ModuleTypeKeys.DOCUMENT_MODULE -> {
                val videoActivityParams = CourseVideoActivityParams()
                videoActivityParams.setCourseId(viewModel.selvoLiaLiveData.courseId!!)
                videoActivityParams.setModuleId(viewModel.selvoLiaLiveData.moduleId!!)
                videoActivityParams.setSectionId(viewModel.selvoLiaLiveData.sectionId)
                videoActivityParams.setSkillCourse(skillCourse)
                SuperCourseLauncher.launchInstance(Pair(requireContext(), videoActivityParams))
            }

            ModuleTypeKeys.RECORDED_VIDEO_MODULE -> {
                val videoActivityParams = CourseVideoActivityParams()
                videoActivityParams.setCourseId(viewModel.selvoLiaLiveData.courseId!!)
                videoActivityParams.setModuleId(viewModel.selvoLiaLiveData.moduleId!!)
                videoActivityParams.setSectionId(viewModel.selvoLiaLiveData.sectionId)
                videoActivityParams.setSkillCourse(skillCourse)
                SuperCourseLauncher.launchInstance(Pair(requireContext(), videoActivityParams))
            }

            // moduleName and courseName are forced with !!, so this branch throws when either is
            // null, unlike the daily quiz branch, which falls back to an empty name.
            ModuleTypeKeys.LIVE_FRAGMENT_MODULE -> {
                val liveActivityParams = IxbeVexNotesActivityParams()
                liveActivityParams.setModuleName(viewModel.selvoLiaLiveData.moduleName!!)
                liveActivityParams.setModuleId(viewModel.selvoLiaLiveData.moduleId!!)
                liveActivityParams.setCourseName(viewModel.selvoLiaLiveData.courseName!!)
                liveActivityParams.setModuleAvailable(viewModel.selvoLiaLiveData.isActive)
                liveActivityParams.setCourseId(viewModel.selvoLiaLiveData.courseId!!)
                SuperCourseLauncher.launchInstance(Pair(requireContext(), liveActivityParams))
            }

            // The analysis screen receives only the module id.
            ModuleTypeKeys.ANALYSIS_MODULE -> {
                val testAnalysisActivityParams = TestAnalysisActivityParams()
                testAnalysisActivityParams.setModuleId(viewModel.selvoLiaLiveData.moduleId!!)
                SuperCourseLauncher.launchInstance(Pair(requireContext(), testAnalysisActivityParams))
            }

            // The notes and test branches send the same screen name and the same flags, so the
            // screens they open differ only by the ids passed.
            ModuleTypeKeys.LIVE_CLASS_NOTES_MODULE -> {
                val testQuestionsActivityParams = TestQuestionsActivityParams()
                testQuestionsActivityParams.setCourseId(viewModel.selvoLiaLiveData.courseId!!)
                testQuestionsActivityParams.setModuleId(viewModel.selvoLiaLiveData.moduleId!!)
                testQuestionsActivityParams.setScreenName("Live Courses Notes")
                testQuestionsActivityParams.setModuleAvailable(viewModel.selvoLiaLiveData.isActive)
                testQuestionsActivityParams.setFromPremiumCourse(true)
                SuperCourseLauncher.launchInstance(Pair(requireContext(), testQuestionsActivityParams))
            }

            ModuleTypeKeys.LIVE_CLASS_TEST_MODULE -> {
                val testQuestionsActivityParams = TestQuestionsActivityParams()
                testQuestionsActivityParams.setCourseId(viewModel.selvoLiaLiveData.courseId!!)
                testQuestionsActivityParams.setModuleId(viewModel.selvoLiaLiveData.moduleId!!)
                testQuestionsActivityParams.setScreenName("Live Courses Notes")
                testQuestionsActivityParams.setModuleAvailable(viewModel.selvoLiaLiveData.isActive)
                testQuestionsActivityParams.setFromPremiumCourse(true)
                SuperCourseLauncher.launchInstance(Pair(requireContext(), testQuestionsActivityParams))
            }

            // A null moduleName becomes an empty string here, so this branch does not throw on it.
            ModuleTypeKeys.DAILY_QUIZ_MODULE -> {
                val dailyQuizAnalysisActivityParams = DailyQuizAnalysisActivityParams()
                dailyQuizAnalysisActivityParams.setCourseId(viewModel.selvoLiaLiveData.courseId!!)
                dailyQuizAnalysisActivityParams.setModuleId(viewModel.selvoLiaLiveData.moduleId!!)
                dailyQuizAnalysisActivityParams.setScreenName("Live Courses")
                dailyQuizAnalysisActivityParams.setFromPremiumCourse(true)
                dailyQuizAnalysisActivityParams.setInstanceFrom("from_select_landing")
                dailyQuizAnalysisActivityParams.setModuleName(
                    viewModel.selvoLiaLiveData.moduleName ?: ""
                )
                SuperCourseLauncher.launchInstance(Pair(requireContext(), dailyQuizAnalysisActivityParams))
            }

            // This branch also passes courseName, forced with !!, and the from_select_landing
            // origin; the next branch passes secondCourseId instead and sets no course name.
            ModuleTypeKeys.DAILY_ANALYSIS_QUIZ_MODULE -> {
                val dailyQuizAttemptActivityParams = DailyQuizAttemptActivityParams()
                dailyQuizAttemptActivityParams.setModuleId(viewModel.selvoLiaLiveData.moduleId!!)
                dailyQuizAttemptActivityParams.setCourseId(viewModel.selvoLiaLiveData.courseId!!)
                dailyQuizAttemptActivityParams.setCourseName(viewModel.selvoLiaLiveData.courseName!!)
                dailyQuizAttemptActivityParams.setScreenName("Quiz Analysis")
                dailyQuizAttemptActivityParams.setModuleAvailable(viewModel.selvoLiaLiveData.isActive)
                dailyQuizAttemptActivityParams.setFromPremiumCourse(true)
                dailyQuizAttemptActivityParams.setInstanceFrom("from_select_landing")
                SuperCourseLauncher.launchInstance(Pair(requireContext(), dailyQuizAttemptActivityParams))
            }

            ModuleTypeKeys.DAILY_ATTEMPT_QUIZ_MODULE -> {
                val dailyQuizAttemptActivityParams = DailyQuizAttemptActivityParams()
                dailyQuizAttemptActivityParams.setModuleId(viewModel.selvoLiaLiveData.moduleId!!)
                dailyQuizAttemptActivityParams.setCourseId(viewModel.selvoLiaLiveData.courseId!!)
                dailyQuizAttemptActivityParams.setScreenName("Quiz Analysis")
                dailyQuizAttemptActivityParams.setModuleAvailable(viewModel.selvoLiaLiveData.isActive)
                dailyQuizAttemptActivityParams.setSecondCourseId(viewModel.selvoLiaLiveData.secondCourseId)
                dailyQuizAttemptActivityParams.setFromPremiumCourse(true)
                SuperCourseLauncher.launchInstance(Pair(requireContext(), dailyQuizAttemptActivityParams))
            }

            // Mastery and practice modules share onCytaNoModuleClicked, which builds its bundle
            // from the same live data.
            ModuleTypeKeys.MASTERY_MODULE -> onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
            ModuleTypeKeys.PRACTICE_MODULE -> onCytaNoModuleClicked(viewModel.selvoLiaLiveData)

            // Rating modules launch nothing, though the analytics event below is still sent.
            ModuleTypeKeys.RATING_MODULE -> {}

            // Skill sub-modules open the lesson explore screen with course, module and skill flag.
            ModuleTypeKeys.SKILL_SUB_MODULE -> {
                val searchActivityParams = LessonExploreActivityParams()
                searchActivityParams.setModuleId(viewModel.selvoLiaLiveData.moduleId!!)
                searchActivityParams.setCourseId(viewModel.selvoLiaLiveData.courseId!!)
                searchActivityParams.setSkillCourse(skillCourse)
                SuperCourseLauncher.launchInstance(Pair(requireContext(), searchActivityParams))
            }
        }
        // Sent for every action, matched or not; toString on a null courseName or moduleName
        // yields the text "null" rather than throwing.
        val setting = buildSelectCourseAnalyticsEvent(
            courseId,
            viewModel.selvoLiaLiveData.courseName.toString(),
            "SkillCourseInternal",
            viewModel.selvoLiaLiveData.moduleName.toString()
        )
        Analytics.sendEvent(SelectCourseEvent(setting), context)
    }

    /**
     * Joins fields with a tilde; for course c1 and message SkillCourseInternal, the category
     * entity is "SelectCourseGlobal~c1" and the message entity is "SkillCourseInternal~c1".
     */
    private fun buildSelectCourseAnalyticsEvent(
        courseId: String,
        courseName: String,
        message: String,
        action: String
    ): BannerTextState {
        val event = BannerTextState()
        event.setCategory("SelectCourseGlobal")
        event.setCategoryEntity("SelectCourseGlobal~" + courseId)
        event.setAction(action)
        event.setMessage(message)
        event.setMessageEntity("$message~$courseId")
        return event
    }

    /**
     * Launches only when both ids are non-null, but the analytics event is sent in either case.
     * courseName uses !!, so a null name throws here once both ids are present.
     */
    private fun onCytaNoModuleClicked(coursePurchasedModuleLiveData: SelvoLiaModuleBundle) {
        val moduleId = coursePurchasedModuleLiveData.moduleId
        val courseId = coursePurchasedModuleLiveData.courseId
        if (moduleId != null && courseId != null) {
            val bundle = CytaNoBundle(courseId, moduleId)
            // Only an inactive module changes the bundle; an active one keeps whatever
            // availability CytaNoBundle starts with.
            if (!coursePurchasedModuleLiveData.isActive) bundle.setModuleAvailable(false)
            bundle.setCourseName(viewModel.selvoLiaLiveData.courseName!!)
            SuperCourseLauncher.launchInstance(Pair(requireContext(), bundle))
        }
        val setting = Setting()
        setting.setCategory("SkillCourseEntity")
        // For course c1 and module m7 the entity is "SkillCourseEntity~c1~practice~notDemo~m7"; a
        // null id is written as "null".
        setting.setEntity("SkillCourseEntity~" + viewModel.selvoLiaLiveData.courseId + "~practice~notDemo~" + viewModel.selvoLiaLiveData.moduleId)
        Analytics.sendEvent(SettingEvent(setting), context)
    }

    /**
     * Changes only the ic_badge layer; if the layer is missing, nothing happens. An existing
     * BadgeDrawable is reused with its own color, and only a new one takes red or grey from
     * isFenmeRaScreen.
     */
    private fun setNotificationBadge(
        context: Context,
        icon: LayerDrawable,
        unseenCount: Int,
        isFenmeRaScreen: Boolean
    ) {
        val badgeDrawableId: Int = R.id.ic_badge
        val badgeDrawable = icon.findDrawableByLayerId(badgeDrawableId)
        if (badgeDrawable != null) {
            val badge: BadgeDrawable
            badge = if (badgeDrawable is BadgeDrawable) {
                badgeDrawable
            } else {
                if (isFenmeRaScreen) {
                    BadgeDrawable(
                        context,
                        ContextCompat.getColor(
                            context,
                            R.color.red
                        )
                    )
                } else {
                    BadgeDrawable(
                        context,
                        ContextCompat.getColor(
                            context,
                            R.color.button_grey
                        )
                    )
                }
            }
            badge.setCount(unseenCount)
            // mutate gives this drawable its own state before the layer is swapped, so other
            // drawables loaded from the same resource keep the old layer.
            icon.mutate()
            icon.setDrawableByLayerId(badgeDrawableId, badge)
        }
    }

    /**
     * The badge gets the count known when the menu is built; updateUnseenCount invalidates the
     * menu so that onPrepareOptionsMenu shows a newer count.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        optionsMenu = menu
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.dashboard_menu_item, menu)
        val item = menu.findItem(com.dornerio.tbapp.ui.R.id.action_notifications)
        if (item != null) {
            // The icon must be a LayerDrawable, or this cast throws ClassCastException.
            val icon = item.icon as LayerDrawable
            activity?.let {
                setNotificationBadge(
                    it,
                    icon,
                    unseenCount,
                    true
                )
            }
            // Clicks are taken on the action view, so the notification screen opens from this
            // listener and not from menu item selection.
            item.actionView.setOnClickListener { onNotificationClicked() }
        }
    }

    private fun onNotificationClicked() {
        SuperCourseLauncher.launchInstance(Pair(requireContext(), EmptyActivityParams()))
    }

    private fun updateToolbar() {
        // Only when showToolbarTitle is set; both casts need a BaseActivity host, and the toolbar
        // text container loses any click listener.
        if (showToolbarTitle) {
            (activity as BaseActivity).setToolBarTitle(
                getString(R.string.skill_academy_title),
                ""
            )
            ((activity as BaseActivity).findViewById<View>(com.dornerio.tbapp.ui.R.id.toolbar_texts) as LinearLayout)
                .setOnClickListener(null)
        }
    }

    private fun setupAdapter() {
        // The adapter receives all four view models and the fragment lifecycle, so card actions
        // inside it reach this fragment through the LiveData observed in observeViewModels.
        adapter = CourseDashboardAdapter(
            requireContext(),
            parentFragmentManager,
            viewModel,
            peltedorViewModel,
            skillViewModel,
            "Testbook Skill Academy",
            lifecycle,
            masterclassViewModel,
            skillCourse,
        )
        binding.moduleRv.adapter = adapter
    }

    private fun openSearchScreen() {
        // Nothing happens when offline; the screen name tells the search screen whether it was
        // opened from the skill page or the select page.
        if (NetworkUtils.isConnected(requireContext())) {
            val searchActivityParams = SearchActivityParams()
            searchActivityParams.setScreenName(if (skillCourse) "skill_page" else "select_page")
            SuperCourseLauncher.launchInstance(Pair(requireContext(), searchActivityParams))
            requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    private fun sendExploreEvent() {
        // Sent through the activity-level analytics call each time the view is created.
        val event = ScreenViewEvent("CalveDexExplore")
        Analytics.sendEventForActivity(event, activity)
    }

    private fun initNetworkContainer() {
        // Both retry buttons end in retry(), which reloads with the current pageLimit without
        // reading remote config again.
        binding.networkContainer.networkConnectionRetryBtn.setOnClickListener {
            onRetryClicked()
        }
        binding.serverContainer.serverErrorRetryBtn.setOnClickListener { onRetryNetworkClicked() }
    }

    private fun observeViewModels() {
        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // a new set is added on the next onViewCreated.
        viewModel.getNotificationCountData().observe(viewLifecycleOwner, Observer { result ->
            handleNotificationCountResult(
                result
            )
        })

        viewModel.getModuleListData().observe(viewLifecycleOwner, Observer { result ->
            handleModuleListResult(
                result
            )
        })
        // Refreshed lists go through handleModuleListLoaded, which, unlike submitModuleList, does
        // not ask for remaining modules.
        viewModel.getRefreshedModuleListData().observe(viewLifecycleOwner, Observer { result ->
            handleModuleListSuccess(
                result
            )
        })
        // Live class updates are merged into viewModel.items by addLiveClassesSection, which then
        // resubmits the whole list.
        viewModel.getLiveClassesData().observe(viewLifecycleOwner, Observer { onLiveCoachingUpdate(it) })
        viewModel.selectedSuperGroup.observe(viewLifecycleOwner, Observer { onSuperGroupChanged(it) })
        viewModel.getLessonReminderData().observe(viewLifecycleOwner, Observer { onLessonRequestResult(it) })
        viewModel.getShowBottomSheetData().observe(viewLifecycleOwner, Observer { onBottomSheetStateChanged(it) })
        // The state value is ignored; any change makes the view model recompute module download
        // states.
        skillViewModel.getDownloadStateData().observe(viewLifecycleOwner, Observer { onDownloadStateChanged(it) })
        viewModel.updatedModuleList.observe(viewLifecycleOwner, Observer { onUpdatedModuleList(it) })
        skillViewModel.getDownloadInitiatedData().observe(
            viewLifecycleOwner,
            Observer { sendModuleDownloadInitiatedEvent(it) })
        skillViewModel.getDownloadPausedData().observe(
            viewLifecycleOwner,
            Observer { sendModuleDownloadPausedEvent(it) })
        skillViewModel.getDownloadStoppedData().observe(
            viewLifecycleOwner,
            Observer { sendModuleDownloadStoppedEvent(it) })
        skillViewModel.getDownloadCompletedData().observe(
            viewLifecycleOwner,
            Observer { sendDownloadCompleteEvent(it) })
        skillViewModel.getDownloadFailedData().observe(
            viewLifecycleOwner,
            Observer { sendDownloadFailedEvent(it) })
        skillViewModel.getDownloadDialogParamsData().observe(
            viewLifecycleOwner,
            Observer { onVideoDownloadDialogReceived(it) })
        viewModel.showComingSoonToast.observe(
            viewLifecycleOwner,
            Observer { onComingSoonToast(it) })
        viewModel.rescheduleInfo.observe(
            viewLifecycleOwner,
            Observer { onRescheduleInfo(it) })
        viewModel.getModuleClickedData().observe(
            viewLifecycleOwner,
            Observer { onModuleClickedEvent(it) })
        viewModel.getLessonSubModuleClickedData().observe(
            viewLifecycleOwner,
            Observer { onLessonBundleClicked(it) })
        viewModel.getLiveCoachingData().observe(
            viewLifecycleOwner,
            Observer { onCourseRequestResult(it) })
        masterclassViewModel.getInstalmentPaymentData().observe(
            viewLifecycleOwner, UnhandledContentObserver { onStartInstalmentPaymentOfCourse(it) })
        viewModel.getAnalyticsEventData().observe(
            viewLifecycleOwner,
            Observer { onAnalyticsEventData(it) })
        viewModel.showPopUp.observe(
            viewLifecycleOwner,
            Observer { onWhatsappPopUp(it) })
        viewModel.getNpsStartParams().toRefreshable()
            .observe(viewLifecycleOwner, Observer { showNpsSheet(it) })
    }

    private fun onBottomSheetStateChanged(show: Boolean) {
        showBottomSheet(show)
    }

    /**
     * A false value dismisses nothing; only true shows the sheet, in the child fragment manager.
     */
    private fun showBottomSheet(show: Boolean) {
        if (show) {
            SkillAcademyBottomSheet.show(childFragmentManager)
        }
    }

    private fun onDownloadStateChanged(state: Any?) {
        viewModel.updateModuleDownloadState()
    }

    private fun initDownloadManager() {
        // Initializes the launcher's download support from remote config once; later calls find it
        // initialized and skip.
        if (!SuperCourseLauncher.isInitialized()) {
            SuperCourseLauncher.initialize(RemoteConfigHelper.getInstance().getDownloadConfig())
        }
    }

    private fun onModuleClickedEvent(action: String) {
        onModuleClicked(action)
    }

    private fun onRescheduleInfo(message: String?) {
        // The message is handed on as received, even when null.
        ToastUtils.showToast(context, message)
    }

    private fun onComingSoonToast(result: Boolean?) {
        // Both null and false are ignored.
        if (result == true) {
            ToastUtils.showToast(
                context,
                getString(R.string.coming_soon)
            )
        }
    }

    private fun onVideoDownloadDialogReceived(event: Event<VideoDownloadDialogParams>) {
        // When getContentIfNotHandled returns null, no dialog is shown.
        val params: VideoDownloadDialogParams? = event.getContentIfNotHandled()
        params?.let { onVideoDownloadDialogParamsDataReceived(it) }
    }

    private fun onVideoDownloadDialogParamsDataReceived(params: VideoDownloadDialogParams?) {
        if (params != null) {
            val fragmentManager = childFragmentManager
            // If getVideoDownloader returns null, the safe call skips the dialog; otherwise the
            // options appear in the child fragment manager for this module.
            DownloadsManager.getInstance(requireContext())
                .getVideoDownloader()?.showDownloadOptions(
                    params.moduleId,
                    params.duration,
                    params.manifestUrl,
                    fragmentManager,
                    params.moduleItemViewType,
                    params.downloadList
                )
        }
    }

    private fun showNpsSheet(nPSStartParams: NPSStartParams?) {
        // A null value shows nothing; a sheet is added under the tag NPSBottomSheet.
        nPSStartParams?.let {
            NPSBottomSheet.newInstance(it)
                .show(childFragmentManager, "NPSBottomSheet")
        }
    }

    private fun onAnalyticsEventData(data: Event<EventAttributes>?) {
        // Uses the same path as EventAttributes posted on EventBus, wrapping the content in
        // AnalyticsEventWrapper.
        data?.getContentIfNotHandled()
            ?.let { onEventMainThread(it) }
    }

    private fun onLessonBundleClicked(lessonBundle: LessonSubModuleClickedBundle) {
        openLessonSubModule(lessonBundle)
    }

    private fun openLessonSubModule(bundle: LessonSubModuleClickedBundle) {
        // The skill flag is set on the bundle just before launch.
        bundle.setSkillCourse(skillCourse)
        SuperCourseLauncher.launchInstance(Pair(requireContext(), bundle))
    }

    private fun onCourseRequestResult(result: RequestResult<LiveCoachingCardData>) {
        handleLiveCoachingResult(result)
    }

    private fun onWhatsappPopUp(triple: WhatsappTextTriple?) {
        showWeldeZoPopUp(triple)
    }

    private fun showWeldeZoPopUp(triple: WhatsappTextTriple?) {
        // Shown when either flag is set. Afterwards showPopUp is set to null, so a later observer
        // registration does not launch the opt-in screen again; the null that follows is dropped
        // by the check above.
        if (triple != null && (triple.shouldShowPopUp || triple.directlySendText)) {
            val bundle = OptInConfirmationFragmentBundle(
                getClassName(),
                "master_class",
                triple.assetName,
                triple.directlySendText
            )
            context?.let { OptInLauncher.launch(Pair(it, bundle)) }
            viewModel.showPopUp.value = null
        }
    }

    private fun onLiveCoachingUpdate(result: CourseDataMarker<Any>) {
        // LiveData counts observers as active only while their lifecycle is started, so updates
        // that arrive while the view is stopped or gone change nothing.
        if (viewModel.getModuleListData().hasActiveObservers()) {
            addLiveClassesSection(viewModel.items, result)
        }
    }

    private fun onSuperGroupChanged(result: MCSuperGroup?) {
        handleSuperGroup(result)
    }

    private fun onLessonRequestResult(requestResult: RequestResult<Lesson>) {
        handleLessonRequestResult(requestResult)
    }

    private fun handleModuleListResult(result: RequestResult<*>) {
        // Success data is cast to List<Any>; Loading shows the spinner, and Error picks the
        // network or server panel.
        when (result) {
            is RequestResult.Success -> submitModuleList(result.data as List<Any>)
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Error -> handleError(result.error)
        }
    }

    private fun handleLiveCoachingResult(result: RequestResult<LiveCoachingCardData>) {
        // Loading is not handled, so the card keeps its old content until a Success or Error
        // arrives.
        when (result) {
            is RequestResult.Success -> updateLiveCoachingCard(result.data)
            is RequestResult.Error -> handleError(result.error)
        }
    }

    private fun updateLiveCoachingCard(data: LiveCoachingCardData?) {
        // A LiveCoachingCardData item is replaced by the new data when one of its lessons has the
        // id secondCourseId and differs from the lesson at the same index in the new data. For
        // example, lesson 1 with that id changed means item index is swapped, the list resubmitted
        // and that row redrawn.
        adapter.getItems()?.forEachIndexed { index, item ->
            if (item is LiveCoachingCardData && data != null) {
                item.liveCoaching.forEachIndexed { lessonIndex, lesson ->
                    if (lesson.id == secondCourseId && lesson != data.liveCoaching.getOrNull(lessonIndex)) {
                        adapter.getItems()!![index] = data
                        adapter.submitList(adapter.getItems())
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Loading shows the full loading state, so the module list is hidden while the count request
     * runs.
     */
    private fun handleNotificationCountResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> updateUnseenCount(result.data as NotificationCountResponse)
            is RequestResult.Error -> handleError(result.error)
        }
    }

    private fun handleError(error: Throwable) {
        // Connectivity at the moment of the error chooses the panel: connected means server error,
        // not connected means no network.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun onNetworkError(error: Throwable) {
        // Shows only the no-network panel and a toast; the module list is not made visible here.
        error.printStackTrace()
        binding.networkContainer.noNetworkContainer.visibility = View.VISIBLE
        binding.serverContainer.serverErrorContainer.visibility = View.GONE
        binding.loadingContainer.progressLayout.visibility = View.GONE
        ViewUtils.fadeIn(binding.networkContainer.noNetworkContainer)
        ToastUtils.show(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(error: Throwable) {
        // Besides the panel and toast, the error is reported to analytics through postServerError.
        error.printStackTrace()
        binding.serverContainer.serverErrorContainer.visibility = View.VISIBLE
        binding.networkContainer.noNetworkContainer.visibility = View.GONE
        binding.loadingContainer.progressLayout.visibility = View.GONE
        ViewUtils.fadeIn(binding.serverContainer.serverErrorContainer)
        val message = NetworkUtils.getErrorMessage(requireContext(), error)
        ToastUtils.show(requireContext(), message)
        postServerError(error)
    }

    private fun postServerError(error: Throwable) {
        // getFileLineNo must be called from here at this call depth, because it reads a fixed
        // frame index of the stack.
        val attributes = ErrorStateEventAttributes()
        attributes.setScreen(Analytics.getCurrentScreenName())
        attributes.setErrorMsg(NetworkUtils.getErrorMessage(context, error))
        attributes.setFileLineNo(getFileLineNo())
        attributes.setConstantAttributes(requireContext())
        if (error is HttpException) {
            // For Retrofit HTTP errors, a missing status code is recorded as -1, and the API is
            // taken from the exception.
            attributes.setErrorCode(RetrofitErrorHelper.getErrorCode(error) ?: -1)
            attributes.setApi(RetrofitErrorHelper.getApi(error))
        }
        postErrorEvent(attributes, error)
    }

    private fun onUpdatedModuleList(requestResult: RequestResult<*>) {
        onUpdatedModuleListResponse(requestResult)
    }

    private fun onUpdatedModuleListResponse(requestResult: RequestResult<*>) {
        if (requestResult is RequestResult.Success) {
            onUpdatedModuleListSuccess(requestResult)
        }
    }

    private fun handleModuleListSuccess(success: RequestResult<*>) {
        // Only Success results are shown; Loading and Error from this source change nothing on
        // screen.
        if (success is RequestResult.Success) {
            handleModuleListLoaded(success.data as List<Any>)
        }
    }

    private fun handleModuleListLoaded(data: List<Any>) {
        hideLoading()
        // Discards cached view holders so that none prepared for the previous list are reused for
        // the new one.
        binding.moduleRv.recycledViewPool.clear()
        dataLoaded = true
        // The data must be an ArrayList at runtime, or this cast throws ClassCastException.
        val list = data as ArrayList<Any>
        // submitFilteredList inserts the live classes header into this same list object, so the
        // referral index found below counts that header. For example, with a header added at 0, a
        // card at index 4 is found at 5.
        submitFilteredList(list)
        adapter.notifyDataSetChanged()
        // Saves viewModel.items, not the list passed in.
        viewModel.saveModuleList(viewModel.items)

        // for referral
        for (index in list.indices) {
            // Stops at the first referral card; a list without one leaves referralCardIndex
            // unchanged.
            if (list[index] is ReferralCardResponse) {
                referralCardIndex = index
                break
            }
        }
    }

    private fun loadPageLimit() {
        // Reads the limit from remote config and starts the first page load; retry reuses the
        // value read here.
        pageLimit = RemoteConfigHelper.getInstance().getPageLimit().toInt()
        viewModel.loadModules(pageLimit)
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
    }

    private fun onSwipeRefresh() {
        // Clearing the adapter empties the screen at once; the spinner is stopped immediately
        // rather than when the data arrives.
        adapter.submitList(null)
        loadPageLimit()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun showLoading() {
        // The list is hidden while loading; hideLoading makes it visible again and hides all three
        // panels.
        binding.moduleRv.visibility = View.GONE
        binding.loadingContainer.progressLayout.visibility = View.VISIBLE
        binding.networkContainer.noNetworkContainer.visibility = View.GONE
        binding.serverContainer.serverErrorContainer.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.loadingContainer.progressLayout.visibility = View.GONE
        binding.networkContainer.noNetworkContainer.visibility = View.GONE
        binding.serverContainer.serverErrorContainer.visibility = View.GONE
        binding.moduleRv.visibility = View.VISIBLE
    }

    private fun initLocalPrefs() {
        // Private to the app; the file name is fixed, so saveModuleId and clearLocalPrefs act on
        // the same file for every instance.
        val sharedPreferences = requireContext().getSharedPreferences(
            "tbselect_local_shared_pref",
            Context.MODE_PRIVATE
        )
        localSharedPref = sharedPreferences
    }

    private fun clearLocalPrefs() {
        // Wipes every key in the file, pref_module_id included, each time the view is destroyed,
        // so a saved module id lasts only while this view exists.
        localSharedPref.edit().clear().commit()
    }

    private fun sendScreenViewEvents() {
        // Two events per view creation: a Setting event for the global category and a
        // SkillAcademyEvent marked as a screen view.
        val setting = Setting()
        setting.setCategory("CalveDexGlobal")
        setting.setEntity("CalveDexGlobal")
        Analytics.sendEvent(SettingEvent(setting), context)

        val eventSkillCourseScreen = EventSetting()
        eventSkillCourseScreen.setScreenView(true)
        eventSkillCourseScreen.setScreenName("CalveDexGlobal")
        eventSkillCourseScreen.setProductType("CalveDex")
        Analytics.sendEvent(SkillAcademyEvent(eventSkillCourseScreen), requireContext())
    }

    private fun updateUnseenCount(result: NotificationCountResponse) {
        // A response without data keeps the old count and leaves the menu as it is.
        val dataX: DataX? = result.data
        if (dataX != null) {
            unseenCount = dataX.unseen
            try {
                // requireActivity throws when the fragment is detached; that exception is caught
                // and only logged, so the menu is left stale.
                requireActivity().invalidateOptionsMenu()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onRetryClicked() {
        retry()
    }

    fun retry() {
        viewModel.loadModules(pageLimit)
    }

    private fun onRetryNetworkClicked() {
        retry()
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun handleSuperGroup(superGroup: MCSuperGroup?) {
        // A null group, such as the one set briefly by refreshModuleList, is ignored.
        if (superGroup != null) {
            adapter.updateSuperGroup(superGroup)
        }
    }

    /**
     * Shared by the first-page load and addLiveClassesSection, which passes false so the loading
     * panels are left as they are. The list must be an ArrayList at runtime, because of the cast
     * below.
     */
    private fun submitModuleList(result: List<Any>, shouldHideLoading: Boolean = true) {
        if (shouldHideLoading) hideLoading()
        binding.moduleRv.recycledViewPool.clear()
        dataLoaded = true

        val list = (result as ArrayList<Any>)
        submitFilteredList(list)
        adapter.notifyDataSetChanged()
        viewModel.saveModuleList(viewModel.items)
        // for referral
        for (i in list.indices) {
            if (list[i] is ReferralCardResponse) {
                referralCardIndex = i
                break
            }
        }
        // Each call, including the one from addLiveClassesSection, asks for the modules after the
        // first pageLimit when the limit is positive.
        if (pageLimit > 0) {
            viewModel.fetchRemainingModules(pageLimit)
        }
    }

    private fun showIntercomLauncher() {
        if (intercomEnabled) {
            // The current screen name is sent as a custom user attribute, and the launcher is
            // raised by a bottom padding of 180.
            val userAttributes = UserAttributes.Builder()
                .withCustomAttribute("currentScreenName", "Testbook Skill Academy")
                .build()
            val intercom = Intercom.client()
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE)
            Intercom.client().setBottomPadding(180)
            // The opened flag is stored in AppPrefs and cleared again by hideIntercomLauncher.
            AppPrefs.setIntercomChatOpened(true)
            intercom.updateUser(userAttributes)
        }
    }

    private fun hideIntercomLauncher() {
        if (intercomEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            AppPrefs.setIntercomChatOpened(false)
        }
    }

    fun handleLessonRequestResult(requestResult: RequestResult<Lesson>) {
        // Loading is ignored; an error shows a generic server error toast without changing the
        // panels.
        when (requestResult) {
            is RequestResult.Success -> {
                handleLessonSuccess(requestResult.data)
            }
            is RequestResult.Loading -> {
            }
            is RequestResult.Error -> {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.server_error)
                )
            }
        }
    }

    private fun handleRVScroll() {
        binding.moduleRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // onScrolled fires on every scroll step. The event is sent only on a step where
                // the referral card is exactly the last visible row, and only while
                // referralEventSent is false; in this class that flag is only ever set to true.
                val layoutManager = binding.moduleRv.layoutManager as LinearLayoutManager
                val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                // for referral
                if (lastItemPosition == referralCardIndex && !referralEventSent) {
                    sendReferralEvent()
                }
            }
        })
    }

    private fun handleLessonSuccess(data: Any?) {
        data?.let {
            // The data is cast to Lesson before the adapter update. The snackbar appears only when
            // reminderFlag is set, but the reminder is scheduled in both cases.
            adapter.updateLesson(it as Lesson)
            if (it.reminderFlag) {
                SnackbarHelper().show(
                    requireContext(), requireContext()
                        .getString(R.string.masterclass_join_toast_msg), null
                )
            }
            viewModel.scheduleLessonReminder(requireContext(), it)
        }
    }

    private fun onStartInstalmentPaymentOfCourse(result: RequestResult<*>) {
        // Loading and Error lead to handlers that change nothing; only Success can start a
        // payment.
        when (result) {
            is RequestResult.Loading -> {
                onStartInstalmentPaymentOfCourseLoading()
            }
            is RequestResult.Success -> {
                onStartInstalmentPaymentOfCourseSuccess(result)
            }
            is RequestResult.Error -> {
                onStartInstalmentPaymentOfCourseError()
            }
        }
    }

    private fun onStartInstalmentPaymentOfCourseLoading() {
    }

    private fun onStartInstalmentPaymentOfCourseSuccess(result: RequestResult.Success<*>) {
        val courseResponse = result.data
        // Data that is not a CourseResponse is ignored. Otherwise the item id is copied from the
        // product id and the host activity, which must be a BasePaymentActivity, starts the
        // payment.
        if (courseResponse is CourseResponse) {
            courseResponse.itemId = courseResponse.data.product.id
            courseResponse.itemType = "CalveDex"
            (activity as BasePaymentActivity).startPayment(courseResponse)
        }
    }

    private fun onStartInstalmentPaymentOfCourseError() {
    }

    private fun onUpdatedModuleListSuccess(requestResult: RequestResult.Success<*>) {}

    private fun submitFilteredList(result: ArrayList<Any>) {
        // The header is inserted into the list given, and that same list object goes to the
        // adapter.
        val listWithButton = insertViewAllItem(result)
        adapter.submitList(listWithButton)
    }

    // Puts the live classes header right before the first lesson item
    private fun insertViewAllItem(list: MutableList<Any>): MutableList<Any> {
        // The loop breaks right after changing the list, so the iterator is not advanced over a
        // modified list. For example, [X, L] with L the first LessonsModel.Data gives [X, H, L],
        // and [T, L] with T a TitleHeaderItem gives [H, L], with T replaced.
        var index = 0
        for (item in list) {
            if (item is LessonsModel.Data) {
                if (index == 0 || list[index - 1] !is TitleHeaderItem) {
                    list.add(index, getLiveClassesHeader())
                } else {
                    list[index - 1] = getLiveClassesHeader()
                }
                break
            }
            index++
        }
        return list
    }

    private fun getLiveClassesHeader(): TitleHeaderItem {
        // Each call builds a new header whose view-all action opens the full masterclass series
        // list.
        return TitleHeaderItem(
            R.string.free_title,
            R.string.live_classes_title,
            R.string.view_all,
            skillCourse
        ) { onViewAllClicked() }
    }

    private fun onViewAllClicked() {
        // A null selected super group passes a null id.
        AllMasterclassSeriesActivity.start(
            requireContext(),
            viewModel.selectedSuperGroup.value?.id,
            skillCourse
        )
        // Goes through the same analytics path as EventAttributes posted on EventBus.
        onEventMainThread(EventAttributes("ViewAll", "LiveMasterclases-ViewAllClicked"))
    }

    // Adds the live classes header and data after the first GenericModel item
    private fun addLiveClassesSection(list: List<Any>, liveClasses: CourseDataMarker<Any>): List<Any> {
        // This copy is taken before any insertion, so the returned list does not contain the
        // header or the live classes data.
        val result = list.toMutableList()
        // Any TitleHeaderItem in the items counts as an existing header, so the flag is worked
        // out again on every update.
        hasLiveCoachingCard = viewModel.items.firstOrNull { it is TitleHeaderItem } != null
        var index = 0
        // Changes viewModel.items, not the list argument. With items [A, G, B] and G the first
        // GenericModel, the first update gives [A, H, G, L, B]. On a later update G is at index 2,
        // so index 3 holds L and is replaced. The break stops the loop right after the change.
        for (item in viewModel.items) {
            if (item is GenericModel<*>) {
                if (!hasLiveCoachingCard) {
                    viewModel.items.add(index, getLiveClassesHeader())
                    viewModel.items.add(index + 2, liveClasses)
                    hasLiveCoachingCard = true
                } else {
                    viewModel.items[index + 1] = liveClasses
                }
                break
            }
            index++
        }
        // false keeps the loading and error panels as they are while the merged list is shown
        // again.
        submitModuleList(viewModel.items, false)
        return result
    }

    private fun sendVideoDownloadedEvent(
        entityId: String,
        entityName: String,
        productId: String?,
        productName: String?
    ) {
        // The product id and name are set only when given. The screen text reads the product name
        // back from the attributes, so course name Excel Basics gives "Specific Skill Course
        // Internal - Excel Basics".
        val attributes = VideoDownloadedEventAttributes()
        if (productId != null) {
            attributes.setProductId(productId)
        }
        attributes.setType("Paid")
        attributes.setEntityId(entityId)
        if (productName != null) {
            attributes.setProductName(productName)
        }
        attributes.setScreen("Specific Skill Course Internal - " + attributes.getProductName())
        attributes.setProductType("CalveDex")
        attributes.setClickText(entityName)
        attributes.setEntityName(entityName)
        Analytics.sendEvent(VideoDownloadedEvent(attributes), context)
    }

    private fun sendModuleDownloadInitiatedEvent(type: ModuleItemViewType) {
        // The action text joins the label with the module type, for example "Module Download
        // Initiated - video".
        Analytics.sendEvent(
            ModuleDownloadEvent(
                "Testbook Skill Academy",
                type.courseName,
                "Module Download Initiated - " + type.type,
                type.selvoLiaModuleBundle?.moduleId,
                type.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
        // The extra downloaded event is sent only when both the module id and the module name are
        // non-null.
        type.selvoLiaModuleBundle?.moduleId?.let { moduleId ->
            type.selvoLiaModuleBundle?.moduleName?.let { moduleName ->
                sendVideoDownloadedEvent(
                    moduleId,
                    moduleName,
                    type.selvoLiaModuleBundle?.courseId,
                    type.selvoLiaModuleBundle?.courseName
                )
            }
        }
    }

    private fun sendModuleDownloadPausedEvent(type: ModuleItemViewType?) {
        // A null type is accepted, and its fields become nulls or the text "null" in the action,
        // for example "Module Download Paused - null"; the stopped, complete and failed events
        // below follow the same pattern.
        Analytics.sendEvent(
            ModuleDownloadEvent(
                "Testbook Skill Academy",
                type?.courseName,
                "Module Download Paused - " + type?.type,
                type?.selvoLiaModuleBundle?.moduleId,
                type?.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
    }

    private fun sendModuleDownloadStoppedEvent(type: ModuleItemViewType?) {
        Analytics.sendEvent(
            ModuleDownloadEvent(
                "Testbook Skill Academy",
                type?.courseName,
                "Module Download Stopped - " + type?.type,
                type?.selvoLiaModuleBundle?.moduleId,
                type?.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
    }

    private fun sendDownloadCompleteEvent(type: ModuleItemViewType?) {
        Analytics.sendEvent(
            ModuleDownloadEvent(
                "Testbook Skill Academy",
                type?.courseName,
                "Download Complete - " + type?.type,
                type?.selvoLiaModuleBundle?.moduleId,
                type?.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
    }

    private fun sendDownloadFailedEvent(type: ModuleItemViewType?) {
        Analytics.sendEvent(
            ModuleDownloadEvent(
                "Testbook Skill Academy",
                type?.courseName,
                "Download Failed  - " + type?.type,
                type?.selvoLiaModuleBundle?.moduleId,
                type?.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
    }

    private fun sendReferralEvent() {
        sendReferralViewEvent()
    }

    private fun sendReferralViewEvent() {
        // The student id is read from AppPrefs when the event is built; once the flag is set, the
        // scroll listener sends no more referral events from this instance.
        val event =
            ReferralEvent(
                ReferralEventAttributes().apply {
                    this.setSid(AppPrefs.getStudent()._id)
                    setPageType("skill")
                    setClient("tbApp")
                }
            )
        Analytics.sendEvent(event, context)
        referralEventSent = true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The count text shows only for a positive unseenCount; zero or a negative count hides it.
        val item = menu.findItem(com.dornerio.tbapp.ui.R.id.action_notifications)
        if (item != null) {
            val textView = item.actionView.findViewById<TextView>(com.dornerio.tbapp.select.R.id.count_tv)
            if (unseenCount > 0) {
                textView.visibility = View.VISIBLE
                textView.text = unseenCount.toString()
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The chat launcher is shown on resume and hidden again in onPause.
        showIntercomLauncher()
        // The full refresh runs only while secondCourseId is empty. After a module click that set
        // a second course id, every later resume refreshes only that course.
        if (secondCourseId == "") {
            viewModel.refreshData()
            viewModel.refreshSuperGroup()

            if (dataLoaded) {
                viewModel.refreshModules()
                // An empty item list means the next live classes update must insert the header
                // again, so the flag is reset before the list is refreshed.
                if (viewModel.items.isNullOrEmpty()) {
                    hasLiveCoachingCard = false
                }
                refreshModuleList()
            }
        } else {
            viewModel.refreshCourse(secondCourseId)
        }
    }

    fun refreshModuleList() {
        if (viewModel == null) {
            return
        }
        // Setting null and then the same group makes observers receive both values;
        // handleSuperGroup drops the null and gives the group to the adapter again.
        if (viewModel.selectedSuperGroup.value != null) {
            val superGroup = viewModel.selectedSuperGroup.value
            viewModel.selectedSuperGroup.value = null
            viewModel.selectedSuperGroup.value = superGroup
        } else if (!viewModel.items.isNullOrEmpty()) {
            viewModel.saveModuleList(viewModel.items)
        }
    }

    fun sendSelectExploreEvent(category: String, clickText: String) {
        // Builds the explore click attributes from the category and click text, and sends them at
        // once.
        val eventAttributes =
            ExploreClickEvent(
                ExploreAttributes().apply {
                    setClickText(clickText)
                    setCategory(category)
                }
            )
        Analytics.sendEvent(eventAttributes, context)
    }

    override fun onPause() {
        super.onPause()
        // Hides the chat launcher again so it shows only while this fragment is resumed.
        hideIntercomLauncher()
    }

    override fun onStart() {
        super.onStart()
        // With this EventBus, methods named onEventMainThread get their events on the main thread;
        // registering here and unregistering in onStop means events posted while stopped never
        // reach this fragment.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Also forwards the request code and grant results to the two-argument overload.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun downloadFileDenied() {
        DownloadHelper.showPermissionDeniedMessage(requireContext())
    }

    fun downloadFileNeverAskAgain() {
        DownloadHelper.showNeverAskAgainMessage(requireContext())
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Only reload requests aimed at SELECT_FRAGMENT are acted on.
        if (refreshFragment.enum == ClassToReload.SELECT_FRAGMENT) {
            viewModel.reload()
        }
    }

    fun onEventMainThread(selectExploreEvent: SelectExploreEvent) {
        sendSelectExploreEvent(
            selectExploreEvent.category,
            selectExploreEvent.clickText
        )
    }

    fun onEventMainThread(eventAttributes: EventAttributes) {
        // Called both by EventBus and directly by onAnalyticsEventData and onViewAllClicked.
        Analytics.sendEvent(AnalyticsEventWrapper(eventAttributes), context)
    }

    fun onEventMainThread(searchFragNumEvent: SearchFragNumEvent) {
        // Only fragment number 3 opens search, and openSearchScreen still needs a connection.
        if (searchFragNumEvent.fragNum == 3) {
            openSearchScreen()
        }
    }

    private fun getFileLineNo(): String {
        // Frame index 3 counts from the top of the current stack, so the reported frame depends on
        // call depth; wrapping this call in another helper shifts it to a different method.
        val fullClassName =
            Thread.currentThread().stackTrace[3].className
        val className: String = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        // This gives a string such as "CalveDexFragment.postServerError():771", with the
        // package taken off after the last dot.
        return (className + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread()
            .stackTrace[3].lineNumber)
    }

    override fun onDestroyView() {
        // The shared preferences file is wiped before the view goes away.
        clearLocalPrefs()
        super.onDestroyView()
    }

    fun isSkillCourse(): Boolean {
        return skillCourse
    }

    /**
     * Must be called before onViewCreated to affect the repositories, adapter and spacing, because
     * they read the flag only at setup.
     */
    fun setSkillCourse(skillCourse: Boolean) {
        this.skillCourse = skillCourse
    }
}
