package download3

import android.content.res.Resources
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils3
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The module types a course sends ("Video", "Live Class", ...) and the click tags and keys the
 * course screens set on a card and match again when it is clicked. Types are the server's strings;
 * tags and keys only have to be distinct from each other.
 */
object ModuleTypeKeys {

    // module types as the server names them
    const val videoType = "Video"
    const val liveClassType = "Live Class"
    const val doubtClassType = "Doubt Class"
    const val recordedVideoType = "Recorded Video"
    const val notesType = "Notes"
    const val practiceType = "Practice"
    const val quizType = "Quiz"
    const val testType = "Test"
    const val lessonType = "Lesson"
    const val assignmentType = "Assignment"
    const val codingType = "CodingProblem"
    const val testAnalysisType = "Test Analysis"
    const val quizAnalysisType = "Quiz Analysis"
    const val liveQuizType = "Live Quiz"
    const val mockTestType = "Mock Test"
    const val practiceModuleType = "Practice Module"
    const val quizModuleType = "Quiz Module"
    const val testQuestionsType = "Test Questions"
    const val valneTroType = "ValneTro"
    const val cytaNoType = "CytaNo"
    const val reattemptType = "Reattempt"
    const val lectureType = "Lecture"
    const val superVideoType = "Super Video"
    const val liveTestType = "Live Test"
    const val livePracticeType = "Live Practice"
    const val secondCourseQuizType = "Second Course Quiz"
    const val unhandledType = "Unhandled"
    const val webStoryType = "Web Story"
    const val filePdfType = "pdf"
    const val fileVideoType = "video"
    const val mp4Type = "mp4"

    fun getVideoType() = videoType
    fun getLiveClassType() = liveClassType
    fun getDoubtClassType() = doubtClassType
    fun getRecordedVideoType() = recordedVideoType
    fun getRecordedClassType() = recordedVideoType
    fun getNotesType() = notesType
    fun getPracticeType() = practiceType
    fun getQuizType() = quizType
    fun getTestType() = testType
    fun getLessonType() = lessonType
    fun getAssignmentType() = assignmentType
    fun getTestAnalysisType() = testAnalysisType
    fun getQuizAnalysisType() = quizAnalysisType
    fun getLiveQuizType() = liveQuizType
    fun getMockTestType() = mockTestType
    fun getPracticeModuleType() = practiceModuleType
    fun getQuizModuleType() = quizModuleType
    fun getTestQuestionsType() = testQuestionsType
    fun getValneTroType() = valneTroType

    // the select course screen's module kinds
    fun getLesson() = lessonType
    fun getLessonFreeLesson() = "Free Lesson"
    fun getFilePdf() = filePdfType
    fun getFileVideo() = fileVideoType
    fun getMp4() = mp4Type
    fun getNotes() = notesType
    fun getTest() = testType
    fun getQuiz() = quizType
    fun getQuiz_premium() = "Quiz Premium"
    fun getQuizAnalysis() = quizAnalysisType
    fun getQuestionPractice() = "Question Practice"
    fun getQuestionPractice_premium() = "Question Practice Premium"
    fun getPractice() = practiceType
    fun getPractice_premium() = "Practice Premium"
    fun getWebStory() = webStoryType

    // click tags
    const val videoClassTag = "video_class"
    const val liveClassTag = "live_class"
    const val selectLiveClassTag = "select_live_class"
    const val doubtClassTag = "doubt_class"
    const val notesTag = "notes"
    const val practiceTag = "practice"
    const val practiceStateTag = "practice_state"
    const val practiceModuleTag = "practice_module"
    const val quizTag = "quiz"
    const val quizAttemptTag = "quiz_attempt"
    const val quizStateTag = "quiz_state"
    const val quizModuleTag = "quiz_module"
    const val quizPromotionTag = "quiz_promotion"
    const val testTag = "test"
    const val testQuestionsTag = "test_questions"
    const val testStateTag = "test_state"
    const val testModuleTag = "test_module"
    const val lessonTag = "lesson"
    const val assignmentTag = "assignment"
    const val codingProblemTag = "coding_problem"

    fun clickTag() = "seen"
    fun videoClassTag() = videoClassTag
    fun liveClassTag() = liveClassTag
    fun selectLiveClassTag() = selectLiveClassTag
    fun doubtClassTag() = doubtClassTag
    fun notesTag() = notesTag
    fun practiceTag() = practiceTag
    fun practiceModuleTag() = practiceModuleTag
    fun quizAttemptTag() = quizAttemptTag
    fun quizModuleTag() = quizModuleTag
    fun quizPromotionTag() = quizPromotionTag
    fun testTag() = testTag
    fun testQuestionsTag() = testQuestionsTag
    fun testModuleTag() = testModuleTag
    fun lessonTag() = lessonTag
    fun getSelectLiveClassTag() = selectLiveClassTag
    fun getLiveClassTag() = liveClassTag
    fun getDoubtClassTag() = doubtClassTag
    fun getTestTag() = testTag
    fun getLessonTag() = lessonTag

    fun videoClickTag() = CardActionHelper.videoClickTag()
    fun liveClassClickTag() = CardActionHelper.liveClassClickTag()
    fun doubtClassClickTag() = CardActionHelper.doubtClassClickTag()
    fun notesClickTag() = CardActionHelper.notesClickTag()
    fun practiceClickTag() = CardActionHelper.practiceClickTag()
    fun quizClickTag() = CardActionHelper.quizClickTag()
    fun testClickTag() = CardActionHelper.testClickTag()
    fun lessonClickTag() = CardActionHelper.lessonClickTag()
    fun assignmentClickTag() = CardActionHelper.assignmentClickTag()

    // the select dashboard's click tags
    fun getVIDEO() = "VIDEO"
    fun getLIVE_CLASS() = "LIVE_CLASS"
    fun getLIVE_CLASS_NEW() = "LIVE_CLASS_NEW"
    fun getDOUBT_CLASS() = "DOUBT_CLASS"
    fun getNOTES() = "NOTES"
    fun getPRACTICE() = "PRACTICE"
    fun getPRACTICE_NEW() = "PRACTICE_NEW"
    fun getQUIZ() = "QUIZ"
    fun getQUIZ_NEW() = "QUIZ_NEW"
    fun getQUIZ_MODULE() = "QUIZ_MODULE"
    fun getTEST() = "TEST"
    fun getTEST_NEW() = "TEST_NEW"
    fun getTEST_QUIZ() = "TEST_QUIZ"
    fun getLESSON() = "LESSON"
    fun getASSIGNMENT() = "ASSIGNMENT"

    // keys of the screens a module opens
    const val videoKey = "video"
    const val courseVideoKey = "course_video"
    const val demoVideoKey = "demo_video"
    const val recordedVideoKey = "recorded_video"
    const val notesKey = "notes"
    const val analysisKey = "analysis"
    const val assignmentKey = "assignment"
    const val cytaNoKey = "cyta_no"
    const val cytaNoAltKey = "cyta_no_alt"
    const val lessonsKey = "lessons"
    const val purchaseKey = "purchase"
    const val quizAttemptKey = "quiz_attempt"
    const val quizStateKey = "quiz_state"
    const val testKey = "test"
    const val testPromoKey = "test_promo"
    const val testStateKey = "test_state"

    fun videoKey() = videoKey
    fun doubtVideoKey() = "doubt_video"
    fun liveVideoKey() = "live_video"
    fun practiceVideoKey() = "practice_video"
    fun notesKey() = notesKey
    fun testAnalysisKey() = "test_analysis"
    fun liveNotesTestKey() = "live_notes_test"
    fun testQuestionsKey() = "test_questions"
    fun dailyQuizAnalysisKey() = "daily_quiz_analysis"
    fun dailyQuizAttemptKey() = "daily_quiz_attempt"
    fun quizAttemptKey() = quizAttemptKey
    fun practiceKey() = "practice"
    fun practiceReviewKey() = "practice_review"
    fun lessonKey() = "lesson"
    fun lessonExploreKey() = "lesson_explore"
    fun assignmentKey() = assignmentKey
    fun doubtClassKey() = CardActionHelper.doubtClassKey()
    fun liveClassKey() = CardActionHelper.liveClassKey()
    fun selectLiveClassKey() = CardActionHelper.selectLiveClassKey()
    fun videoClassKey() = CardActionHelper.videoClassKey()
    fun quizKey() = CardActionHelper.quizKey()
    fun quizModuleKey() = "quiz_module"
    fun testKey() = testKey
    fun testStateKey() = testStateKey
    fun moduleTypeKey() = "module_type"
    fun passDialogKey() = "pass_dialog"

    // modules of the course dashboard
    const val VIDEO_MODULE = "video_module"
    const val RECORDED_VIDEO_MODULE = "recorded_video_module"
    const val LESSON_MODULE = "lesson_module"
    const val DOCUMENT_MODULE = "document_module"
    const val PRACTICE_MODULE = "practice_module"
    const val MASTERY_MODULE = "mastery_module"
    const val ANALYSIS_MODULE = "analysis_module"
    const val RATING_MODULE = "rating_module"
    const val SKILL_SUB_MODULE = "skill_sub_module"
    const val LIVE_FRAGMENT_MODULE = "live_fragment_module"
    const val LIVE_CLASS_TEST_MODULE = "live_class_test_module"
    const val LIVE_CLASS_NOTES_MODULE = "live_class_notes_module"
    const val DAILY_QUIZ_MODULE = "daily_quiz_module"
    const val DAILY_ATTEMPT_QUIZ_MODULE = "daily_attempt_quiz_module"
    const val DAILY_ANALYSIS_QUIZ_MODULE = "daily_analysis_quiz_module"

    /** A duration in milliseconds as "N mins". */
    fun formatDuration(resources: Resources, duration: Long?): String =
        "${TimeUnit.MILLISECONDS.toMinutes(duration ?: 0L)} ${resources.getString(R.string.mins)}"

    fun getFormattedDuration(resources: Resources, duration: Long?): String = formatDuration(resources, duration)

    /** A class's server start time as "12 Dec | 10:30 AM". */
    fun formatClassTime(startTime: String): String =
        DateUtils3.parseDate(startTime)?.let { SimpleDateFormat("dd MMM | hh:mm a", Locale.US).format(it) } ?: startTime

    val cardActionHelper get() = CardActionHelper
    val actionHelper get() = CardActionHelper

    /** The tags and keys the course cards carry. */
    object CardActionHelper {
        fun videoClassTag() = videoClassTag
        fun liveClassTag() = liveClassTag
        fun selectLiveClassTag() = selectLiveClassTag
        fun doubtClassTag() = doubtClassTag
        fun notesTag() = notesTag
        fun practiceTag() = practiceTag
        fun inactivePracticeTag() = "inactive_practice"
        fun quizTag() = quizTag
        fun upcomingQuizTag() = "upcoming_quiz"
        fun inactiveQuizTag() = "inactive_quiz"
        fun testTag() = testTag
        fun upcomingTestTag() = "upcoming_test"
        fun inactiveTestTag() = "inactive_test"
        fun lessonTag() = lessonTag
        fun valneTroTag() = "valne_tro"
        fun codingTag() = codingProblemTag
        fun videoTag() = "video"
        fun practiceLessonTag() = "practice_lesson"
        fun reattemptTag() = "reattempt"
        fun testAnalysisTag() = "test_analysis"
        fun testQuestionsTag() = testQuestionsTag
        fun liveTag() = "live"
        fun todayTag() = "today"
        fun unlockTag() = "unlock"

        fun videoClickTag() = "video_click"
        fun liveClassClickTag() = "live_class_click"
        fun doubtClassClickTag() = "doubt_class_click"
        fun notesClickTag() = "notes_click"
        fun practiceClickTag() = "practice_click"
        fun quizClickTag() = "quiz_click"
        fun testClickTag() = "test_click"
        fun lessonClickTag() = "lesson_click"
        fun assignmentClickTag() = "assignment_click"

        fun videoClassKey() = "video_class"
        fun liveClassKey() = "live_class"
        fun selectLiveClassKey() = "select_live_class"
        fun doubtClassKey() = "doubt_class"
        fun notesKey() = notesKey
        fun practiceKey() = "practice"
        fun practiceTypeKey() = "practice_type"
        fun quizKey() = "quiz"
        fun quizAnalysisKey() = "quiz_analysis"
        fun quizModuleStateKey() = "quiz_module_state"
        fun testKey() = testKey
        fun testActivityKey() = "test_activity"
        fun testModuleStateKey() = "test_module_state"
        fun lessonKey() = "lesson"
        fun assignmentKey() = assignmentKey
        fun valneTroKey() = "valne_tro"

        fun formatDuration(resources: Resources, duration: Long?): String =
            ModuleTypeKeys.formatDuration(resources, duration)

        // the same tags under the getter names the search screen matches against
        fun getVideoTag() = videoTag()
        fun getLiveClassTag() = liveClassTag()
        fun getSelectLiveClassTag() = selectLiveClassTag()
        fun getDoubtClassTag() = doubtClassTag()
        fun getNotesTag() = notesTag()
        fun getPracticeTag() = practiceTag()
        fun getPracticeFromVideoTag() = "practice_from_video"
        fun getQuizTag() = quizTag()
        fun getQuizFromVideoTag() = "quiz_from_video"
        fun getQuizStateTag() = quizStateTag
        fun getQuizInactiveTag() = inactiveQuizTag()
        fun getTestTag() = testTag()
        fun getTestStateTag() = "test_state"
        fun getLessonTag() = lessonTag()
        fun getAssignmentClickTag() = assignmentClickTag()
        fun getPassClickTag() = "pass_click"
    }
}
