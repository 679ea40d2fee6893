package app.lessons

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.dornerio.tbapp.R.id as AppIds
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R.id as UiIds
import events.CourseLessonStartedEvent
import app.analytics.events.LessonEvent
import events.MasterclassLessonVisitedEvent
import events.ScreenViewEvent
import analyticsevents.MasterclassLeftEvent
import app.basecourse.ui.VideoDownloadViewModel
import app.velvira.VelviRaEnrollDialog
import app.dashboard.DashboardAdapter
import app.valtara.AppContextProvider
import app.ui.util.ImageUtils
import app.viewmodel.AppViewModelFactory
import decoration.ExploreItemDecorator
import sharing.ReferralShareHelper

class LessonFragment : BaseFragment() {


    private var coursePremium:Boolean = false

    private lateinit var lessonName: String
    private lateinit var lessonName2: String

    private var isLive = false
    private var hasSectionData = false
    private var isPaidCourse = false
    private var goalId: String? = null
    private var goalTitle: String? = null
    private var isMasterclass = false
    private var canShare = false
    private var isDarkTheme = false
    private var fromExamScreen = false
    private var chapterTitle: String? = null
    private var parentId: String = ""
    private var parentType: String = ""
    private var groupTagID: String? = null
    private var groupTag: String? = null
    private lateinit var adapter: DashboardAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var itemDecorator: ExploreItemDecorator
    private var isLiveFlow: Boolean = false
    private var hasTracked: Boolean = false
    private var isDone: Boolean = false
    private var analytics2Flow: VelviRaEnrollDialog? = null
    private var shareFile: ReferralShareHelper? = null
    private var isAutoStartPending: Boolean = false
    private var lastActionTriggered = false
    private var downloadStarted: Boolean = false
    private var classId: String = ""
    private var purchaseCourse: Boolean = false
    private var examName: String = ""
    private var attemptedModuleId: String? = null
    private var toolbarTitle: String? = null
    private var appBarScrollRange: Int = 0
    lateinit var courseId: String



    private fun trackIncomplete() {
        // Masterclass lessons are never marked incomplete.
        if (!isMasterclass)
            viewModel.updateLessonStatus("incomplete", moduleId2, courseId)
    }

    private fun showEnrollDialog() {
        val bundle = Bundle()
        bundle.putString("courseId", courseId)
        // One dialog instance is kept and reused. The bundle only matters when the instance is
        // first created.
        if (analytics2Flow == null)
            analytics2Flow = VelviRaEnrollDialog.newInstance(bundle)
        // Showing a DialogFragment that is already added throws, so a repeat tap while it is open
        // does nothing.
        if (analytics2Flow != null && !analytics2Flow!!.isAdded)
            analytics2Flow?.show(
                parentFragmentManager,
                "VelviRaEnrollDialogFragment"
            )
    }

    private fun trackLessonScreen() {
        // Lessons opened from the study tab are reported under their own screen name.
        if (parentType == "galveVan") {
            Analytics.trackScreen(ScreenViewEvent("Study Lesson Internal"), activity)
        } else {
            Analytics.trackScreen(ScreenViewEvent("Lesson"), activity)
        }
    }

    private fun trackLessonStarted(lessonId: String, lessonName: String) {
        // canShare takes precedence, so a shareable masterclass lesson still reports through the
        // study-lesson event.
        if(canShare)
            trackStudyLessonStarted(lessonId,lessonName)
        else {
            if (!isMasterclass) {
                // Premium non-masterclass lessons reuse the masterclass visited event under a
                // separate event name.
                if (coursePremium)
                    Analytics.track(MasterclassLessonVisitedEvent(buildEventAttributes(lessonId, lessonName), "select_lesson_started"), context)
                else
                    Analytics.track(CourseLessonStartedEvent(buildLessonEvent(lessonId, lessonName), "course_lesson_started"), context)
            } else
                Analytics.track(MasterclassLessonVisitedEvent(buildEventAttributes(lessonId, lessonName, true), "masterclass_lesson_started", true), context)
        }

    }

    /**
     * The isActive flag blocks a second launch while one module is already open. It is set before
     * startActivity, so a quick double tap opens a single test.
     */
    private fun openTest() {
        if (!viewModel.isActive()) {
            lastActionTriggered = true
            downloadStarted = true
            isAutoStartPending = true
            attemptedModuleId = viewModel.selvoLiaLiveData.moduleId
            viewModel.setActive(true)
            val intent = Intent(context, TestQuestionsActivity::class.java)
            // Throws if the current module has no id. Test, analysis and video all assume one is
            // set.
            intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId!!)
            intent.putExtra("test_activity_exam", viewModel.selvoLiaLiveData.courseId ?: "")
            intent.putExtra("from", "Live Courses Notes")
            intent.putExtra("lesson_id", moduleId2)
            intent.putExtra("is_from_lessons", true)
            // courseId is lateinit, and reading it before assignment throws, so the extra is added
            // only once it is set.
            if (this::courseId.isInitialized) intent.putExtra("course_id", courseId)
            if (isMasterclass) {
                intent.putExtra("parent_id", parentId)
                intent.putExtra("parent_type", parentType)
            }
            // The group tag is passed only as a pair. If either value is null or empty, neither is
            // sent.
            if (!groupTag.isNullOrEmpty() && !groupTagID.isNullOrEmpty()) {
                intent.putExtra("groupTag", groupTag)
                intent.putExtra("groupTagID", groupTagID)
            }

            trackModuleStart("Test", viewModel.selvoLiaLiveData.moduleName)
            context?.startActivity(intent)
            scrollToModule(viewModel.selvoLiaLiveData.moduleId!!)

        }
    }

    private fun setupAppBarListener() {
        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.supportActionBar
        view?.findViewById<AppBarLayout>(UiIds.app_bar_layout)?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (appBarScrollRange == -1) {
                    appBarScrollRange = appBarLayout?.totalScrollRange!!
                }
                // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so
                // the header fades out linearly. With a range of 200 and an offset of -50, alpha
                // is 1 - 50/200 = 0.75.
                view?.findViewById<ConstraintLayout>(UiIds.items_cl)?.alpha =
                    1.0f - Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
                // Fully collapsed: show the title on a dark toolbar
                if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                    if (!toolbarTitle.isNullOrEmpty()) {
                        view?.findViewById<TextView>(UiIds.toolbar_tv)?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(UiIds.toolbar_tv)?.text = toolbarTitle
                        if (Build.VERSION.SDK_INT >= 23) {
                            view?.findViewById<Toolbar>(UiIds.toolbar_lessons)
                                ?.setBackgroundColor(Color.parseColor("#0E0F24"))
                        }
                    }
                } else {
                    // Context.getColor(int) exists only from API 23. Below that the toolbar keeps
                    // whatever background it already had.
                    if (Build.VERSION.SDK_INT >= 23) {
                        view?.findViewById<Toolbar>(UiIds.toolbar_lessons)
                            ?.setBackgroundColor(requireContext().getColor(R.color.transparent))
                    }
                    view?.findViewById<TextView>(UiIds.toolbar_tv)?.visibility = View.GONE
                }
            })
    }

    private fun trackModuleStart(itemName: String, courseName: String?) {
        lessonName = itemName
        // The started or resumed event is sent at most once per fragment instance. If neither
        // hasSectionData nor isLive holds, nothing is sent and hasTracked stays false, so a later
        // call can still send it.
        if(hasTracked.not()) {
            if (hasSectionData && courseName != null) {
                trackLessonStarted(itemName, courseName)
                hasTracked = true
            } else if (isLive && courseName != null) {
                trackLessonResumed(itemName, courseName)
                hasTracked = true
            }
        }
    }

    /**
     * Unlike openTest, this clears isAutoStartPending. Opening an analysis is not treated as
     * starting a test.
     */
    private fun openTestAnalysis() {
        if (!viewModel.isActive()) {
            isAutoStartPending = false
            lastActionTriggered = true
            downloadStarted = true
            attemptedModuleId = viewModel.selvoLiaLiveData.moduleId
            viewModel.setActive(true)
            if (isMasterclass)
                requireContext().let {
                    TestAnalysis2Activity.startAnalysis(it, viewModel.selvoLiaLiveData.moduleId!!, parentId, parentType, moduleId2)

                }
            else
                requireContext().let {
                    // The non-masterclass path reads courseId directly, so it throws if courseId
                    // was never assigned.
                    TestAnalysis2Activity.startAnalysis(it, viewModel.selvoLiaLiveData.moduleId!!, courseId, "class", moduleId2)

                }
        }

    }

    private fun openVideo() {
        if (!viewModel.isActive()) {
            lastActionTriggered = true
            downloadStarted = true
            attemptedModuleId = viewModel.selvoLiaLiveData.moduleId
            viewModel.setActive(true)
            trackModuleStart("Video", viewModel.selvoLiaLiveData.moduleName)
            // Launch routes: masterclass from the exam screen uses startVideo with examName.
            // Shareable masterclass uses startLesson with classId. Other masterclass uses
            // startLesson with the group tag and the "lesson" content type. Everything else uses
            // startCourseVideo.
            if (isMasterclass) {

                if (canShare) {

                    if (fromExamScreen) requireContext().let {
                        CourseVideoActivity.startVideo(
                            it,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            parentId,
                            parentType,
                            moduleId2,
                            viewModel.selvoLiaLiveData.courseName ?: "",
                            false,
                            chapterTitle,
                            examName,
                            isDarkTheme
                        )
                    }
                    else requireContext().let {
                        CourseVideoActivity.startLesson(
                            it,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            parentId,
                            parentType,
                            moduleId2,
                            viewModel.selvoLiaLiveData.courseName ?: "",
                            false,
                            chapterTitle,
                            isDarkTheme = isDarkTheme,
                            courseId = classId,
                            isPaidCourse = isPaidCourse
                        )
                    }
                } else {
                    requireContext().let {
                        CourseVideoActivity.startLesson(
                            it,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            parentId,
                            parentType,
                            moduleId2,
                            viewModel.selvoLiaLiveData.courseName ?: "",
                            isDarkTheme = isDarkTheme,
                            courseId = classId,
                            isPaidCourse = isPaidCourse,
                            groupTagId = groupTagID,
                            groupTag = groupTag,
                            contentType = "lesson"
                        )
                    }
                }
            } else {
                requireContext().let {
                    // The course route requires both courseId and courseName on the module data. A
                    // null in either throws here.
                    CourseVideoActivity.startCourseVideo(
                            it,
                            viewModel.selvoLiaLiveData.courseId!!,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            moduleId2,
                            viewModel.selvoLiaLiveData.courseName!!,
                            isDarkTheme = isDarkTheme,
                            isPaidCourse = isPaidCourse
                        )
                }
            }
        }
    }


    private fun exitMasterclass() {
        Analytics.track(MasterclassLeftEvent(buildViewEvent(),"masterclass_left"), context)
        // This only sets the result on the host activity. Finishing it is left to the caller.
        requireActivity().setResult(Activity.RESULT_OK)
    }

    /**
     * Undoes every loading and error state at once, including both empty-state containers, so
     * content shows whichever state came before.
     */
    private fun hideLoading() {
        setShimmerLoading(false)
        view?.findViewById<MaterialCardView>(UiIds.header_cv)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<AppBarLayout>(UiIds.app_bar_layout)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.visibility = View.VISIBLE
    }

    private fun initDownloadHelper(filePath: String) {
        val imageUrl = ImageUtils.toUrl(filePath)
        // Each call replaces any earlier helper with one for the new file's URL.
        shareFile = ReferralShareHelper(context, imageUrl, true)
    }

    private fun trackCourseEvent(set: Boolean) {
        // Nothing is tracked while the fragment has no context.
        context?.let {
            Analytics.track(LessonEvent(buildReminderEvent(set)), it)
        }
    }

    /**
     * Order matters here. readArguments must run before trackLessonScreen, which branches on
     * parentType. initViewModel must run before initRV, whose adapter takes
     * videoDownloadViewModel. setupAppBarListener needs the view to exist already.
     */
    private fun init() {
        setupToolbarNavigation()
        readArguments()
        trackLessonScreen()
        initViewModel()
        initRV()
        observeViewModels()
        trackIncomplete()
        initNetworkContainer()
        setupAppBarListener()
        initViews()
        bindClickListeners()
    }

    /**
     * Both containers hold a view with the same retry id. Scoping each lookup to its container
     * gives each retry its own handler.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.findViewById<TextView>(AppIds.retry)?.setOnClickListener {
            onRetryButtonClick(this, it)
        }
        view?.findViewById<View>(UiIds.empty_state_error_container)?.findViewById<TextView>(AppIds.retry)?.setOnClickListener {
            onErrorRetryClick(this, it)
        }
    }

    private fun initRV() {
        // The adapter, layout manager and decorator are built only once per fragment instance. A
        // later call leaves them as they are.
        if (!this::adapter.isInitialized) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            itemDecorator = ExploreItemDecorator(requireContext())

            adapter = context?.let {
                DashboardAdapter(
                    it,
                    viewModel,
                    parentFragmentManager,
                    videoDownloadViewModel,
                    viewLifecycleOwner,
                    isPaidCourse,
                    isMasterclass,
                    goalId,
                    goalTitle,
                    parentId,
                    classId
                )
            }!!
            view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.adapter = adapter
            view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.layoutManager = linearLayoutManager
            view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.addItemDecoration(itemDecorator)
        }
    }
    private fun initViewModel() {
        // This view model is scoped to the activity, so other fragments of the same activity get
        // this same instance. The download view model below is scoped to this fragment.
        val lessonsExploreVM = ViewModelProvider(requireActivity()).get(LessonsExploreSharedViewModel::class.java)
        lessonsExploreSharedViewModel = lessonsExploreVM
        videoDownloadViewModel =
            ViewModelProviders.of(this, AppViewModelFactory(AppContextProvider.getInstance()))
                .get(VideoDownloadViewModel::class.java)
    }

    private fun initViews() {
        binding.enrollBTN.text = context?.getString(R.string.join_this_series)
    }

    /**
     * stackTrace[0] is getStackTrace and [1] is this method, so [2] is the caller. Only the first
     * package segment is dropped: "app.lessons.LessonFragment" called from init gives
     * "lessons.LessonFragment.init():<line>".
     */
    private fun getFileLineNo(): String {
        val trace = Thread.currentThread().stackTrace[2]
        val fileName = trace.className.substring(trace.className.indexOf(".") + 1)
        return "$fileName.${trace.methodName}():${trace.lineNumber}"
    }


}
