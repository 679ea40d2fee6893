/*
 * Holds the string constants that tie course data to screens: the server's module type names, the
 * click tags set on cards, and the keys of the screens a click opens. Getter functions expose each
 * value, often under several names. CardActionHelper also works out a card's state from server
 * times and progress: whether it is open, its button text, its live or upcoming tag, its summary
 * line, its click tag and its download actions. A time that DateUtils3 can't parse counts as open
 * in isActive and as upcoming in classState. Many getters return one shared constant, so changing
 * a constant changes every alias.
 */
package download3

import android.content.res.Resources
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.ixbeVex.model.ResourceUrl
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions
import java.util.Date
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The module types a course sends ("Video", "Live Class", ...) and the click tags and keys the
 * course screens set on a card and match again when it is clicked. Types are the server's strings;
 * a card's tag is matched against the keys of the screen that handles its click.
 */
object ModuleTypeKeys {

    // module types as the server names them
    const val videoType = "Video"
    /**
     * These are compared with the server's strings as they are, spaces and case included ("Live
     * Class", not "LiveClass").
     */
    const val liveClassType = "Live Class"
    const val doubtClassType = "Doubt Class"
    const val recordedVideoType = "Recorded Video"
    const val notesType = "Notes"
    const val practiceType = "Practice"
    const val quizType = "Quiz"
    const val testType = "Test"
    const val lessonType = "Lesson"
    const val assignmentType = "Assignment"
    /**
     * Unlike most types here, this one has no space: "CodingProblem". LessonModuleTags.codingTag
     * returns it.
     */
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
    /**
     * The file kinds are lower-case, unlike the module types above. "video" is also the value of
     * videoKey and CardActionHelper.videoTag.
     */
    const val filePdfType = "pdf"
    const val fileVideoType = "video"
    const val mp4Type = "mp4"

    fun getVideoType() = videoType
    fun getLiveClassType() = liveClassType
    fun getDoubtClassType() = doubtClassType
    fun getRecordedVideoType() = recordedVideoType
    /**
     * getRecordedClassType and getRecordedVideoType both return "Recorded Video".
     */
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
    /**
     * "Free Lesson" has no constant and exists only as this literal.
     */
    fun getLessonFreeLesson() = "Free Lesson"
    fun getFilePdf() = filePdfType
    fun getFileVideo() = fileVideoType
    fun getMp4() = mp4Type
    fun getNotes() = notesType
    fun getTest() = testType
    fun getQuiz() = quizType
    /**
     * The premium kinds are literals with a space before Premium, for example "Quiz Premium" and
     * "Question Practice Premium".
     */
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

    /**
     * "seen" is a literal that belongs to none of the tag sets below.
     */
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

    /**
     * These forward to CardActionHelper, whose click tags are screen keys rather than the tag
     * constants above. For example, videoClickTag gives "video_class" and practiceClickTag gives
     * "practice".
     */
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
    /**
     * doubt_video, live_video, practice_video and the other literal keys have no constant and
     * exist only in their getters.
     */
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
    /**
     * These five come from CardActionHelper. For example, doubtClassKey gives "doubt_class", the
     * same string as doubtClassTag, and quizKey gives "quiz", the same as quizTag.
     */
    fun doubtClassKey() = CardActionHelper.doubtClassKey()
    fun liveClassKey() = CardActionHelper.liveClassKey()
    fun selectLiveClassKey() = CardActionHelper.selectLiveClassKey()
    fun videoClassKey() = CardActionHelper.videoClassKey()
    fun quizKey() = CardActionHelper.quizKey()
    /**
     * "quiz_module" is also the value of quizModuleTag.
     */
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

    /**
     * Same result as formatDuration. A null duration counts as 0, and toMinutes truncates, so
     * 119,999 ms shows as "1" followed by the mins string.
     */
    fun getFormattedDuration(resources: Resources, duration: Long?): String = formatDuration(resources, duration)

    /** A class's server start time as "12 Dec | 10:30 AM". */
    fun formatClassTime(startTime: String): String =
        DateUtils3.parseDate(startTime)?.let { SimpleDateFormat("dd MMM | hh:mm a", Locale.US).format(it) } ?: startTime

    /**
     * These hand out the nested objects as properties. actionHelper returns LessonModuleTags, not
     * CardActionHelper.
     */
    val cardActionHelper get() = CardActionHelper
    val actionHelper get() = LessonModuleTags

    /** The click tags of a lesson's module rows, by the action each opens: their module types, as the lesson page reads them. */
    object LessonModuleTags {
        /**
         * Each of these returns a module type, not a tag. For example, practiceLessonTag gives
         * "Practice", practiceTag gives "CytaNo" and testQuestionsTag gives "Test", so lesson rows
         * are matched against the server's types.
         */
        fun videoTag() = videoType
        fun notesTag() = notesType
        fun codingTag() = codingType
        fun practiceLessonTag() = practiceType
        fun quizTag() = quizType
        fun testQuestionsTag() = testType
        fun practiceTag() = cytaNoType
        fun testAnalysisTag() = testAnalysisType
        fun reattemptTag() = reattemptType
    }

    /** The tags and keys the course cards carry. */
    object CardActionHelper {
        /** A course the student may enroll in: one not yet bought. */
        fun shouldEnroll(course: CourseResponse): Boolean = course.data.isPurchased != true

        /**
         * These repeat the outer tag constants. The inactive, upcoming, valne_tro and other extra
         * tags exist only as literals here.
         */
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
        /**
         * videoTag is "video", not "video_class". A video card's click tag comes from
         * videoClickTag instead.
         */
        fun videoTag() = "video"
        fun practiceLessonTag() = "practice_lesson"
        fun reattemptTag() = "reattempt"
        fun testAnalysisTag() = "test_analysis"
        fun testQuestionsTag() = testQuestionsTag
        fun liveTag() = "live"
        fun todayTag() = "today"
        fun unlockTag() = "unlock"

        // A card's click tag is the key that the course dashboard's module handler opens it by.
        fun videoClickTag() = videoClassKey()
        /**
         * Inside this object, the calls resolve to the keys declared below rather than the outer
         * object's getters. For example, liveClassKey() here gives "live_class" and practiceKey()
         * gives "practice".
         */
        fun liveClassClickTag() = liveClassKey()
        fun doubtClassClickTag() = doubtClassKey()
        fun notesClickTag() = notesKey()
        fun practiceClickTag() = practiceKey()
        fun quizClickTag() = quizKey()
        fun testClickTag() = testKey()
        fun lessonClickTag() = lessonKey()
        fun assignmentClickTag() = assignmentKey()

        /**
         * Some keys reuse outer constants (notesKey, testKey, assignmentKey) and the rest are
         * literals. valneTroKey is the click tag every locked card gets.
         */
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

        /**
         * Same result as ModuleTypeKeys.formatDuration.
         */
        fun formatDuration(resources: Resources, duration: Long?): String =
            ModuleTypeKeys.formatDuration(resources, duration)

        // ---- the state of a module's card: its date, whether it is open, its button, tag and
        // summary line. Times are the server's; a module opens at availableFrom, a class runs from
        // startTime for duration milliseconds. A card the student has no access to asks for the
        // pass.

        private fun date(time: String?): Date? = DateUtils3.parseDate(time)

        /** The server time as "12 Dec, 10:30 AM"; the text itself when it isn't a date. */
        fun formatDate(time: String): String =
            date(time)?.let { SimpleDateFormat("dd MMM, hh:mm a", Locale.US).format(it) } ?: time

        /**
         * Every date getter here formats with the same "dd MMM, hh:mm a" pattern in Locale.US and
         * the default time zone. A time that doesn't parse is returned unchanged.
         */
        fun getDisplayDate(time: String): String = formatDate(time)

        /** A start time in the server's own form, as the timetable reads it back. */
        fun formatStartTime(time: String): String = DateUtils3.toRFC3339(DateUtils3.parseServerDate(time))
        fun getTestDate(availableFrom: String): String = formatDate(availableFrom)
        fun getVideoDate(availableFrom: String): String = formatDate(availableFrom)
        fun getNotesDate(availableFrom: String): String = formatDate(availableFrom)
        fun getModuleDate(availableFrom: String): String = formatDate(availableFrom)
        fun getLessonDate(time: String): String = formatDate(time)
        fun getDoubtClassDate(startTime: String): String = formatDate(startTime)
        fun getLiveClassDate(startTime: String): String = formatDate(startTime)

        /** The date shows while the module has not opened yet. */
        fun isDateVisible(time: String): Boolean = date(time)?.after(Date()) ?: false
        /**
         * Unlike isActive, which uses the server's time, this compares with the device clock. A
         * time that doesn't parse hides the date.
         */
        fun isModuleDateVisible(time: String): Boolean = isDateVisible(time)

        /** A module is open once the server's time has reached the time it opens. */
        fun isActive(curTime: String, availableFrom: String): Boolean {
            // A current or opening time that doesn't parse counts as open, so this check never
            // locks a card as upcoming.
            val now = date(curTime) ?: return true
            val from = date(availableFrom) ?: return true
            // A card opens at the exact instant: equal times are not before each other, so they
            // give true.
            return !now.before(from)
        }

        /**
         * Each card kind uses the same rule under its own name.
         */
        fun isModuleActive(curTime: String, availableFrom: String): Boolean = isActive(curTime, availableFrom)
        fun isTestActive(curTime: String, availableFrom: String): Boolean = isActive(curTime, availableFrom)
        fun isVideoActive(curTime: String, availableFrom: String): Boolean = isActive(curTime, availableFrom)
        fun isLiveClassActive(curTime: String, availableFrom: String): Boolean = isActive(curTime, availableFrom)
        fun isDoubtClassActive(curTime: String, availableFrom: String): Boolean = isActive(curTime, availableFrom)

        /** Seen once the student has any progress on it. */
        fun isSeen(progress: ProgressModule?): Boolean = !progress?.status.isNullOrEmpty()
        /**
         * Any non-empty status counts as seen, "started" included. Null progress or a null status
         * means unseen.
         */
        fun isModuleSeen(progress: ProgressModule?): Boolean = isSeen(progress)

        /**
         * Only "completed" and "attempted" count as done. The match is exact and case-sensitive.
         */
        fun isDone(progress: ProgressModule?): Boolean =
            progress?.status == "completed" || progress?.status == "attempted"

        private fun isStarted(progress: ProgressModule?): Boolean =
            progress?.status == "started" || progress?.status == "inProgress"

        /** The button of a test, quiz, notes or practice card. */
        fun getCta(
            isActive: Boolean,
            resources: Resources,
            progressModule: ProgressModule?,
            curTime: String,
            startTime: String,
            stage: String?
        ): String = when {
            // The order decides the result: locked beats upcoming, upcoming beats done, and done
            // beats started. For example, an active card whose time has passed and whose status is
            // "inProgress" shows resume. stage is never read.
            !isActive -> resources.getString(R.string.card_cta_unlock)
            !isActive(curTime, startTime) -> resources.getString(R.string.card_cta_upcoming)
            isDone(progressModule) -> resources.getString(R.string.card_cta_analysis)
            isStarted(progressModule) -> resources.getString(R.string.card_cta_resume)
            else -> resources.getString(R.string.card_cta_start)
        }

        /**
         * These aliases all call getCta. getTestCta passes its subscription flag in as isActive.
         */
        fun getCtaText(isActive: Boolean, resources: Resources, progress: ProgressModule?, curTime: String, startTime: String, stage: String?): String =
            getCta(isActive, resources, progress, curTime, startTime, stage)

        fun getModuleCta(isActive: Boolean, resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String, stage: String?): String =
            getCta(isActive, resources, progress, curTime, availableFrom, stage)

        fun getTestCta(isCourseSubscribed: Boolean, resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String, stage: String?): String =
            getCta(isCourseSubscribed, resources, progress, curTime, availableFrom, stage)

        /**
         * Notes offer only unlock, upcoming or read, never analysis or resume. progress and stage
         * are not read.
         */
        fun getNotesCta(isCourseSubscribed: Boolean, resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String, stage: String?): String = when {
            !isCourseSubscribed -> resources.getString(R.string.card_cta_unlock)
            !isActive(curTime, availableFrom) -> resources.getString(R.string.card_cta_upcoming)
            else -> resources.getString(R.string.card_cta_read)
        }

        /**
         * A video can resume but has no analysis, so a finished video shows watch again.
         */
        fun getVideoCta(isCourseSubscribed: Boolean, resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String, stage: String): String = when {
            !isCourseSubscribed -> resources.getString(R.string.card_cta_unlock)
            !isActive(curTime, availableFrom) -> resources.getString(R.string.card_cta_upcoming)
            isStarted(progress) -> resources.getString(R.string.card_cta_resume)
            else -> resources.getString(R.string.card_cta_watch)
        }

        /** The state of a class at curTime: "is_live", "upcoming" or "was_live". */
        private fun classState(curTime: String, startTime: String, duration: Long, isLiveCurrently: Boolean?): String {
            // A true isLiveCurrently overrides the times. Without it, a time that doesn't parse
            // reads as upcoming.
            if (isLiveCurrently == true) return "is_live"
            val now = date(curTime) ?: return "upcoming"
            val start = date(startTime) ?: return "upcoming"
            return when {
                now.before(start) -> "upcoming"
                // A class is live from start up to, but not including, start + duration. With
                // start 10:00 and 3,600,000 ms, 10:59:59 is live and 11:00 is was_live.
                now.time < start.time + duration -> "is_live"
                else -> "was_live"
            }
        }

        fun getLiveClassCta(
            isCourseSubscribed: Boolean,
            resources: Resources,
            progress: ProgressModule?,
            curTime: String,
            availableFrom: String,
            startTime: String,
            duration: Long,
            testForSale: Boolean,
            isFreePreview: Boolean
        ): String = when {
            // A free preview opens the class without a subscription. classState gets null for
            // isLiveCurrently here, so the button follows the times only. progress, availableFrom
            // and testForSale are not read.
            !isCourseSubscribed && !isFreePreview -> resources.getString(R.string.card_cta_unlock)
            else -> when (classState(curTime, startTime, duration, null)) {
                "is_live" -> resources.getString(R.string.join_now)
                "upcoming" -> resources.getString(R.string.card_cta_upcoming)
                else -> resources.getString(R.string.card_cta_watch)
            }
        }

        /**
         * A doubt class gets exactly the live class's button.
         */
        fun getDoubtClassCta(
            isCourseSubscribed: Boolean,
            resources: Resources,
            progress: ProgressModule?,
            curTime: String,
            availableFrom: String,
            startTime: String,
            duration: Long,
            testForSale: Boolean,
            isFreePreview: Boolean
        ): String = getLiveClassCta(isCourseSubscribed, resources, progress, curTime, availableFrom, startTime, duration, testForSale, isFreePreview)

        /** The tag of a class card: live now, or empty; a broken stream is not live. */
        fun getLiveClassTag(
            resources: Resources,
            progress: ProgressModule?,
            curTime: String,
            availableFrom: String,
            startTime: String,
            duration: Long,
            isLiveCurrently: Boolean?,
            isBrokenCurrently: Boolean?
        ): String = when {
            // A broken stream shows no tag even while live. An ended class also gets an empty
            // string, not getWasLiveTag.
            isBrokenCurrently == true -> ""
            classState(curTime, startTime, duration, isLiveCurrently) == "is_live" -> getLiveTag()
            classState(curTime, startTime, duration, isLiveCurrently) == "upcoming" -> getUpcomingTag()
            else -> ""
        }

        fun getDoubtClassTag(
            resources: Resources,
            progress: ProgressModule?,
            curTime: String,
            availableFrom: String,
            startTime: String,
            duration: Long,
            isLiveCurrently: Boolean?,
            isBrokenCurrently: Boolean?
        ): String = getLiveClassTag(resources, progress, curTime, availableFrom, startTime, duration, isLiveCurrently, isBrokenCurrently)

        fun getLiveTag(): String = liveTag()
        fun getWasLiveTag(): String = "was_live"
        fun getUpcomingTag(): String = "upcoming"

        /** The summary line of each kind of card. */
        fun getDurationText(resources: Resources, duration: Long?): String = formatDuration(resources, duration)
        fun getVideoMetaData(resources: Resources, duration: Long?): String = formatDuration(resources, duration)
        fun getDoubtClassMetaData(resources: Resources, duration: Long?): String = formatDuration(resources, duration)
        fun getDoubtClassDurationText(resources: Resources, duration: Long?): String = formatDuration(resources, duration)
        /**
         * Notes always show the same fixed line.
         */
        fun getNotesMetaData(resources: Resources): String = resources.getString(R.string.card_meta_notes)
        /**
         * With no lesson or no duration, the line shows 0 minutes.
         */
        fun getLessonMetaData(resources: Resources, lesson: Entity?): String = formatDuration(resources, lesson?.duration)

        /**
         * attemptInfo is not read. The string resource takes the question count and the formatted
         * duration.
         */
        fun getModuleMetaData(resources: Resources, questionCount: String, duration: Long?, attemptInfo: Any?): String =
            resources.getString(R.string.card_meta_questions, questionCount, formatDuration(resources, duration))

        /**
         * An entity with a qCount gets the questions line. Anything else, null included, gets the
         * generic practice line.
         */
        fun getMetaData(resources: Resources, entity: Entity? = null): String =
            if (entity?.qCount != null) getModuleMetaData(resources, entity.qCount.toString(), entity.duration, null)
            else resources.getString(R.string.card_meta_practice)

        /** A test done shows its score; one not done its questions and length. */
        fun getTestMetaData(resources: Resources, status: String?, score: String, totalMarks: String, duration: Long?, testCount: String): String =
            if (status == "completed" || status == "attempted") resources.getString(R.string.card_meta_score, score, totalMarks)
            else resources.getString(R.string.card_meta_questions, testCount, formatDuration(resources, duration))

        /** The click tag of a card: a card the student can't open asks for the pass. */
        fun getClickTag(isLocked: Boolean, progress: ProgressModule? = null): String =
            if (isLocked) valneTroKey() else practiceClickTag()

        /**
         * curTime, availableFrom and progress are not read; only the lock decides the tag.
         */
        fun getModuleClickTag(isLocked: Boolean, progress: ProgressModule?, curTime: String, availableFrom: String): String =
            if (isLocked) valneTroKey() else quizClickTag()

        /**
         * Here the flag is a subscription rather than a lock, so its sense is inverted: not
         * subscribed gives the pass key.
         */
        fun getTestClickTag(isCourseSubscribed: Boolean, progress: ProgressModule?, curTime: String, availableFrom: String): String =
            if (!isCourseSubscribed) valneTroKey() else testClickTag()

        fun getVideoClickTag(isLocked: Boolean): String = if (isLocked) valneTroKey() else videoClickTag()
        fun getNotesClickTag(isLocked: Boolean): String = if (isLocked) valneTroKey() else notesClickTag()
        fun getLessonClickTag(isLocked: Boolean): String = if (isLocked) valneTroKey() else lessonClickTag()
        fun getDoubtClassClickTag(isLocked: Boolean): String = if (isLocked) valneTroKey() else doubtClassClickTag()
        fun getLiveClassClickTag(isLocked: Boolean): String = if (isLocked) valneTroKey() else liveClassClickTag()

        /** The files attached to a module (resourceUrls holds one list per language). */
        fun hasAttachments(resourceUrls: List<List<ResourceUrl>>?): Boolean =
            resourceUrls.orEmpty().any { it.isNotEmpty() }

        /**
         * Returns the first file of the first non-empty language list, or null when no list has
         * files.
         */
        fun getAttachmentToShow(resourceUrls: List<List<ResourceUrl>>?): ResourceUrl? =
            resourceUrls.orEmpty().firstOrNull { it.isNotEmpty() }?.firstOrNull()

        /**
         * All languages' files in one list, in the order they were given.
         */
        fun getAllAttachments(resourceUrls: List<List<ResourceUrl>>?): List<ResourceUrl> =
            resourceUrls.orEmpty().flatten()

        /** Only a student with access may download a module the server offers for download. */
        fun isAvailableForDownload(isCourseSubscribed: Boolean, availableForDownload: Boolean): Boolean =
            isCourseSubscribed && availableForDownload

        /** The actions a module's download offers in its state (0 none, 1 running, 2 done). */
        fun getDownloadActions(id: String?, state: Int): ArrayList<DownloadStateActions> = when {
            // No id means no actions, whatever the state. Any state other than 1 or 2 offers
            // download.
            id.isNullOrEmpty() -> arrayListOf()
            state == 1 -> arrayListOf(DownloadStateActions("cancel"))
            state == 2 -> arrayListOf(DownloadStateActions("delete"))
            else -> arrayListOf(DownloadStateActions("download"))
        }

        // the same tags under the getter names the search screen matches against
        fun getVideoTag() = videoClickTag()
        /**
         * This overload takes no arguments and returns "live_class". The overload with resources
         * gives the live or upcoming tag instead.
         */
        fun getLiveClassTag() = liveClassTag()
        fun getSelectLiveClassTag() = selectLiveClassTag()
        fun getDoubtClassTag() = doubtClassTag()
        fun getNotesTag() = notesTag()
        fun getPracticeTag() = practiceTag()
        /**
         * The "from video" tags exist only as these literals.
         */
        fun getPracticeFromVideoTag() = "practice_from_video"
        fun getQuizTag() = quizTag()
        fun getQuizFromVideoTag() = "quiz_from_video"
        /**
         * getQuizStateTag reads the outer constant, while getTestStateTag repeats "test_state" as
         * a literal. Both match the outer state tags.
         */
        fun getQuizStateTag() = quizStateTag
        fun getQuizInactiveTag() = inactiveQuizTag()
        fun getTestTag() = testTag()
        fun getTestStateTag() = "test_state"
        fun getLessonTag() = lessonTag()
        fun getAssignmentClickTag() = assignmentClickTag()
        // A live class of a course the student holds opens its page (the first commit's live class card).
        fun getPassClickTag() = liveClassKey()
    }
}
