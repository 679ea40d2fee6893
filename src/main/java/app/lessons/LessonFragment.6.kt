package app.lessons

import android.content.Intent
import android.os.Bundle

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import events.CourseLessonEvent
import events.CourseLessonResumedEvent
import events.GlobalPassPurchaseEvent
import events.LessonDetailsTrackedEvent
import events.LessonPageVisitedEvent
import events.MasterclassLessonVisitedEvent
import events.TestSeriesRepository
import helpers.AutoStartSettings
import helpers.EventDateHelper
import app.prefs.AppPrefs
import tracking.CourseLessonCompletedEvent
import tracking.LessonCompletedEvent
import tracking.LessonDetailsEvent
import tracking.LessonPageVisitEvent
import tracking.LessonViewedEvent

/**
 * Lesson screen that loads course or masterclass modules and opens notes, practice, quiz or
 * reattempt screens. The view model's module-opened flag lets only one of those screens launch per
 * load, and loadLessonData clears it.
 */
class LessonFragment : BaseFragment() {
    lateinit var moduleId: String
    lateinit var courseId: String

    private var courseName: String? = null
    private var attemptedModuleId: String? = null
    private var coursePremium = false

    private var quizAutoStartCancelled = false

    private var isMasterclass = false
    private var targets: List<Target>? = null
    private var canShare = false
    private var demoLesson = false
    private var lessonName: String? = null
    private var isDarkTheme = false
    private var isPaidCourse = false
    private var goalId: String? = null
    private var goalTitle: String? = null
    private var fromExamScreen = false
    private var groupTagId: String? = null
    private var groupTag: String? = null
    /**
     * Empty until set. parentType == "galveVan" picks the study-tab analytics labels and paths
     * below.
     */
    private var parentId = ""
    private var parentType = ""
    private var shouldAutoStart = false

    private var examName = ""
    private var downloadStarted = false

    /**
     * hasLaunched is cleared on every load and set again when a module screen is opened.
     */
    private var hasLaunched = false
    private var actionHandled = false

    private var chapterTitle: String? = null
    private var chapterId: String? = null
    private var sectionTitle: String? = null

    private var lessonType: String? = null
    private var isDone: Boolean = false

    private var isFromGalveVan = false
    private var lessonName2: String? = null
    private var isLessonLocked = false
    private var dataRequested = false
    /**
     * Passed to the module loaders on the next load. It is true after a quiz or lesson practice
     * and false after course practice or a reattempt.
     */
    private var openedTestActivity = false

    /**
     * Tracks when the user opens a lesson
     */
    private fun trackLessonDetails() {
        val event = LessonDetailsEvent().apply {
            setModuleId(this@LessonFragment.moduleId)
            setLessonName(this@LessonFragment.lessonName)
            setLessonType(
                if (this@LessonFragment.parentType == "galveVan")
                    "Study Lesson Internal" else "Lesson"
            )
            // Kotlin's toString() on a null String? gives the text "null", so an unset lessonName2
            // is sent as "null", not as an empty value.
            setLessonName2(this@LessonFragment.lessonName2.toString())
            setGalveVanGroup(AppPrefs.getGalveVanGroupName())
            setChapterId(this@LessonFragment.chapterId)
            setParentId(this@LessonFragment.parentId)
            setChapterTitle(this@LessonFragment.chapterTitle)
            setSectionTitle(this@LessonFragment.sectionTitle)
        }
        Analytics.track(LessonDetailsTrackedEvent(event, true), context)
    }

    /**
     * Tracks when the user enters the lesson page
     */
    private fun trackLessonPageVisited() {
        // Inside this branch parentType is always "galveVan", so the pageType check below always
        // yields "Study Lesson Internal".
        if (parentType == "galveVan") {
            val event = LessonPageVisitEvent().apply {
                val pageType = if (this@LessonFragment.parentType == "galveVan")
                    "Study Lesson Internal"
                else
                    "Lesson"
                setScreenType(pageType)
                setGalveVanGroup(AppPrefs.getGalveVanGroupName())
            }
            Analytics.track(LessonPageVisitedEvent(event, true), context)
        } else {
            if (isMasterclass) {
                val attributes = selectLessonStartedResumedEventAttributes("", "")
                attributes.clickText = ""
                attributes.target = ""
                attributes.type = ""
                Analytics.track(
                    MasterclassLessonVisitedEvent(
                        attributes,
                        "masterclass_lesson_page_visited",
                        true
                    ),
                    context
                )
            } else {
                // isLessonLocked is set right after tracking. Nothing else in this class resets
                // it, so the course or premium page-visit event fires at most once per fragment
                // instance, even across reloads.
                if (!isLessonLocked) {
                    if (coursePremium) {
                        Analytics.track(GlobalPassPurchaseEvent(buildSaveEvent()), context)
                        isLessonLocked = true
                    } else {
                        Analytics.track(CourseLessonEvent(buildCourseEvent()), context)
                        isLessonLocked = true
                    }
                }
            }
        }
    }

    /**
     * Tracks study tab lesson viewed.
     */
    private fun trackLessonViewed() {
        val mEvent = LessonViewedEvent().apply {
            setModuleId(this@LessonFragment.moduleId)
            setChapterTitle(this@LessonFragment.chapterTitle)
        }
        if (fromExamScreen) {
            mEvent.setScreenName("Specific Exam Screen ~ $examName")
        } else {
            mEvent.setScreenName("Specific Study Lesson Internal- ${AppPrefs.getGalveVanGroupName()}")
        }
        // As in trackLessonDetails, a null lessonName2 is sent as the text "null".
        mEvent.setLessonName(lessonName2.toString())
        targets?.let {
            // Only the first target is used. A null or empty list, or a null or empty first title,
            // leaves the target title unset.
            if (it.isNotEmpty() && !it[0].title.isNullOrEmpty()) {
                mEvent.setTargetTitle(it[0].title!!)
            }
        }
        Analytics.track(
            TestSeriesRepository(mEvent),
            context
        )
    }

    private fun openNextActivity(
        nextActivity: NextActivity?,
        sectionInfo: SectionInfo,
        moduleName: String?
    ) {
        // nextActivity is nullable, but a null value throws here.
        val activityId = nextActivity!!.id
        val isAvailableContent = EventDateHelper.isAvailable(
            nextActivity.curTime,
            nextActivity.availableFrom
        )
        // Only the section named exactly "Free Demo" opens unlocked. Every other section name
        // passes isLocked = true.
        val isFreeDemo = sectionInfo.sectionName == "Free Demo"
        val isLocked = !isFreeDemo
        if (isAvailableContent) {
            // finish() only schedules teardown, so requireContext() below still returns the
            // attached context.
            requireActivity().finish()
            val sectionId = sectionInfo.sectionId
            if (sectionId != null) {
                IxbeVexNotesActivity.start(
                    requireContext(),
                    activityId,
                    nextActivity.name,
                    moduleName!!,
                    true,
                    isLocked,
                    null,
                    sectionId,
                    isFreeDemo,
                    courseId,
                    sectionInfo.sectionName,
                    "from_module_list"
                )
            }
        } else {
            requireActivity().finish()
            SyviRixActivity.start(
                requireContext(), nextActivity.type, nextActivity.id,
                courseId,
                "show_remove_button",
                sectionInfo.sectionName, sectionInfo.sectionId, moduleName
            )
        }
    }

    private fun bindClickListeners() {

        getBinding().btnnotes.setOnClickListener {
            getViewModel().joinMasterclassUnjoin(lessonType, parentId, true)
            getViewModel().joinMasterclassSeries(true, parentId)
        }
        getBinding().btnSeriesDetails.setOnClickListener {
            SeriesDetailsTabActivity.start(
                requireContext(), parentId, isDarkTheme,
                isPaid = isPaidCourse, goalId = goalId, goalTitle = goalTitle, selectedTab = 1
            )
        }

    }

    private fun openNotes() {
        // Guards against opening a second module screen, for example from a repeated tap or an
        // auto-start, until the next loadLessonData resets the flag.
        if (!getViewModel().isModuleOpened()) {
            actionHandled = true
            hasLaunched = true
            // Remembered so the next load can pass the last attempted module to the loaders.
            attemptedModuleId = getViewModel().selvoLiaLiveData.moduleId
            getViewModel().setModuleOpened(true)
            trackModuleStart("Notes", getViewModel().selvoLiaLiveData.moduleName)
            if (!isMasterclass) {
                IxbeVexNotesActivity.startForCourse(
                    requireContext(),
                    getViewModel().selvoLiaLiveData.courseId!!,
                    getViewModel().selvoLiaLiveData.moduleId!!,
                    moduleId,
                    getViewModel().selvoLiaLiveData.moduleName,
                    getViewModel().selvoLiaLiveData.courseName,
                    demoLesson,
                    isPaidCourse
                )
            } else if (isFromGalveVan) {
                IxbeVexNotesActivity.startForMasterclass(
                    requireContext(),
                    getViewModel().selvoLiaLiveData.moduleId!!,
                    moduleId,
                    parentType,
                    parentId,
                    getViewModel().selvoLiaLiveData.moduleName,
                    chapterTitle,
                    fromExamScreen,
                    examName,
                    isPaid = isPaidCourse
                )
            } else {
                IxbeVexNotesActivity.startForMasterclass(
                    requireContext(),
                    getViewModel().selvoLiaLiveData.moduleId!!,
                    moduleId,
                    parentType,
                    parentId,
                    getViewModel().selvoLiaLiveData.moduleName,
                    isPaid = isPaidCourse
                )
            }
        }
    }

    private fun markLessonComplete() {
        // Masterclass lessons send no "complete" status update from here.
        if (!isMasterclass) {
            getViewModel().updateLessonStatus("complete", moduleId, courseId)
        }
    }

    private fun trackLessonCompleted() {
        if (isFromGalveVan) {
            trackStudyLessonCompleted()
        } else {
            // A masterclass sends only its own completed event. The return skips the premium and
            // course events.
            if (isMasterclass) {
                Analytics.track(LessonCompletedEvent(buildViewEvent(), "masterclass_lesson_completed"), context)
                return
            }
            if (coursePremium) {
                Analytics.track(LessonCompletedEvent(buildViewEvent(), "select_lesson_completed"), context)
            } else {
                Analytics.track(CourseLessonCompletedEvent(buildTrackingEvent()), context)
            }
        }
    }

    private fun openLessonPractice() {
        if (!getViewModel().isModuleOpened()) {
            hasLaunched = true
            actionHandled = true
            // Marks a test-style screen as opened. openCytaNo clears this flag instead.
            openedTestActivity = true
            attemptedModuleId = getViewModel().selvoLiaLiveData.moduleId
            getViewModel().setModuleOpened(true)
            val bundle = CytaNoNewBundle(
                getViewModel().selvoLiaLiveData.courseId ?: "",
                getViewModel().selvoLiaLiveData.moduleId ?: attemptedModuleId,
                null,
                null,
                getViewModel().selvoLiaLiveData.courseName ?: courseName,
                true,
                getViewModel().selvoLiaLiveData.courseId ?: "",
                isFromMasterclass = isMasterclass,
                parentId = parentId,
                parentType = parentType,
                chapterName = chapterTitle,
                source = "Lesson",
                examName = examName
            )
            trackModuleStart("Practice", getViewModel().selvoLiaLiveData.moduleName)
            CytaNoActivity.start(
                requireContext(),
                bundle,
                true,
                LessonBundle(
                    moduleId,
                    if (this::courseId.isInitialized) courseId else "",
                    parentId,
                    parentType,
                    isMasterclass,
                    fromExamScreen,
                    groupTagId,
                    groupTag
                )
            )
            // Throws if the module id is null, but only after the practice screen has been
            // started.
            scrollToModule(getViewModel().selvoLiaLiveData.moduleId!!)
        }
    }

    private fun openCytaNo() {
        if (!getViewModel().isModuleOpened()) {
            // Unlike openLessonPractice, this clears openedTestActivity, so the next load is told
            // no test screen was opened.
            openedTestActivity = false
            hasLaunched = true
            actionHandled = true
            attemptedModuleId = getViewModel().selvoLiaLiveData.moduleId
            getViewModel().setModuleOpened(true)
            val bundle = CytaNoNewBundle(
                getViewModel().selvoLiaLiveData.courseId ?: "",
                getViewModel().selvoLiaLiveData.moduleId!!,
                null,
                null,
                getViewModel().selvoLiaLiveData.courseName ?: "",
                true,
                getViewModel().selvoLiaLiveData.courseId ?: "",
                isFromMasterclass = isMasterclass,
                parentId = parentId,
                parentType = parentType,
                examName = examName
            )
            CytaNoActivity.start(
                requireContext(),
                bundle,
                true,
                LessonBundle(
                    moduleId,
                    if (this::courseId.isInitialized) courseId else "",
                    parentId,
                    parentType,
                    isMasterclass,
                    fromExamScreen,
                    groupTagId,
                    groupTag
                )
            )
        }
    }

    private fun loadLessonData() {
        hasLaunched = false
        dataRequested = true
        // Order matters. The global auto-start setting is applied first, and an explicit
        // "should_auto_start" argument then overrides it. For example, with the setting disabled
        // and the argument true, the result is true.
        if (AutoStartSettings.isAutoStartDisabled()) {
            shouldAutoStart = false
        }
        if (arguments != null && requireArguments().containsKey("should_auto_start")) {
            shouldAutoStart = requireArguments().getBoolean("should_auto_start", true)
        }
        // Re-arms the one-launch guard so that the freshly loaded lesson can open a module again.
        getViewModel().setModuleOpened(false)
        if (!isMasterclass) {
            // The course path reads courseId, which must already be assigned or this throws.
            getViewModel().loadLesson(courseId, moduleId)
            getViewModel().loadCourseLessonModules(
                courseId, moduleId, getSectionInfoQuery(), attemptedModuleId,
                shouldAutoStart, openedTestActivity, isDone
            )
        } else {
            getViewModel().loadMasterclassLessonModules(
                moduleId, attemptedModuleId, shouldAutoStart, openedTestActivity,
                parentType, parentId, isFromGalveVan
            )
            if (isFromGalveVan) {
                // Only study-tab masterclass lessons load parent details and flag the download
                // view model.
                getVideoDownloadViewModel().setFromGalveVan(isFromGalveVan)
                getViewModel().loadParentDetails(parentId)
            }
        }
        // Later loads auto start by default
        shouldAutoStart = true
    }

    private fun openQuiz() {
        if (!getViewModel().isModuleOpened()) {
            actionHandled = true
            openedTestActivity = true
            hasLaunched = true
            attemptedModuleId = getViewModel().selvoLiaLiveData.moduleId
            getViewModel().setModuleOpened(true)
            // A fresh manual start goes through QuizStartActivity. A paused quiz or an
            // auto-started one goes straight to TestAttemptActivity.
            if (!getViewModel().selvoLiaLiveData.wasPaused
                && !getViewModel().selvoLiaLiveData.isFromAutoStart
            ) {
                trackModuleStart("Quiz", getViewModel().selvoLiaLiveData.moduleName)
                QuizStartActivity.start(
                    requireContext(),
                    getViewModel().selvoLiaLiveData.secondCourseId!!,
                    getViewModel().selvoLiaLiveData.moduleId!!,
                    getViewModel().selvoLiaLiveData.metaData!!,
                    getViewModel().selvoLiaLiveData.moduleName!!,
                    getViewModel().selvoLiaLiveData.courseId ?: "",
                    moduleId,
                    getViewModel().selvoLiaLiveData.courseName ?: "",
                    coursePremium,
                    isMasterclass,
                    parentId,
                    parentType,
                    chapterTitle,
                    examName,
                    groupTagId ?: "",
                    groupTag ?: ""
                )
                scrollToModule(getViewModel().selvoLiaLiveData.moduleId!!)
            } else {
                hasLaunched = true
                openedTestActivity = true
                attemptedModuleId = getViewModel().selvoLiaLiveData.moduleId
                getViewModel().setModuleOpened(true)
                trackModuleStart("Quiz", getViewModel().selvoLiaLiveData.moduleName)
                if (!isMasterclass) {
                    val intent = Intent(context, TestAttemptActivity::class.java)
                    intent.putExtra("test_id", getViewModel().selvoLiaLiveData.moduleId!!)
                    intent.putExtra("is_quiz", true)
                    // Course quizzes use the fixed parent type "class" with secondCourseId as
                    // parent_id. Masterclass quizzes pass this fragment's own parentType and
                    // parentId.
                    intent.putExtra("parent_type", "class")
                    intent.putExtra("parent_id", getViewModel().selvoLiaLiveData.secondCourseId)
                    intent.putExtra("from", "Quiz Analysis")
                    intent.putExtra("tempCourseId", getViewModel().selvoLiaLiveData.secondCourseId)
                    intent.putExtra("is_from_premium_course", coursePremium)
                    intent.putExtra("is_from_lesson", true)
                    intent.putExtra("lesson_id", moduleId)
                    context?.startActivity(intent)
                    scrollToModule(getViewModel().selvoLiaLiveData.moduleId!!)
                } else {
                    val intent = Intent(context, TestAttemptActivity::class.java)
                    intent.putExtra("test_id", getViewModel().selvoLiaLiveData.moduleId!!)
                    intent.putExtra("is_quiz", true)
                    intent.putExtra("parent_type", parentType)
                    intent.putExtra("parent_id", parentId)
                    intent.putExtra("from", "Quiz Analysis")
                    intent.putExtra("tempCourseId", getViewModel().selvoLiaLiveData.secondCourseId)
                    intent.putExtra("is_from_premium_course", coursePremium)
                    intent.putExtra("is_from_lesson", true)
                    // Only the masterclass intent carries the masterclass, chapter and exam-screen
                    // extras.
                    intent.putExtra("is_from_masterclass", true)
                    intent.putExtra("lesson_id", moduleId)
                    intent.putExtra("chapter_title", chapterTitle)
                    intent.putExtra("FROM_EXAM_SCREEN", fromExamScreen)
                    intent.putExtra("exam_name", examName)
                    context?.startActivity(intent)
                }
                scrollToModule(getViewModel().selvoLiaLiveData.moduleId!!)
            }
        }
    }

    /**
     * Chooses the resumed event by study tab first, then course (premium or not), then
     * masterclass.
     */
    private fun trackLessonResumed(clickText: String, target: String) {
        if (isFromGalveVan) {
            trackStudyLessonResumed(clickText, target)
        } else if (!isMasterclass) {
            if (coursePremium) {
                Analytics.track(
                    MasterclassLessonVisitedEvent(
                        selectLessonStartedResumedEventAttributes(clickText, target),
                        "select_lesson_resumed"
                    ),
                    context
                )
            } else {
                Analytics.track(
                    CourseLessonResumedEvent(buildLessonEvent(clickText, target), "course_lesson_resumed"),
                    context
                )
            }
        } else {
            Analytics.track(
                MasterclassLessonVisitedEvent(
                    selectLessonStartedResumedEventAttributes(clickText, target),
                    "masterclass_lesson_resumed"
                ),
                context
            )
        }
    }

    private fun openQuestionsReattempt() {
        if (!getViewModel().isModuleOpened()) {
            openedTestActivity = false
            hasLaunched = true
            actionHandled = true
            attemptedModuleId = getViewModel().selvoLiaLiveData.moduleId
            getViewModel().setModuleOpened(true)
            // The module is marked opened before these checks. With no attached context or a null
            // module id, no screen opens.
            val currentContext = context
            if (currentContext != null) {
                val reattemptModuleId = getViewModel().selvoLiaLiveData.moduleId
                if (reattemptModuleId != null) {
                    QuestionsReattemptActivity.start(
                        currentContext,
                        reattemptModuleId,
                        getViewModel().selvoLiaLiveData.moduleName!!,
                        "",
                        AppConfig.getInstance().getUserId(),
                        true,
                        getViewModel().selvoLiaLiveData.secondCourseId
                    )
                }
            }
        }
    }

    /**
     * The bundle becomes the fragment arguments. loadLessonData reads "should_auto_start" from it,
     * and only when that key is present.
     */
    companion object Factory {
        fun newInstance(bundle: Bundle) = LessonFragment().apply {
            arguments = bundle
        }
    }

}
