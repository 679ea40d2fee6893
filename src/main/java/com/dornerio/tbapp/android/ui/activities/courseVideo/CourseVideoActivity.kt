/*
 * Every companion launcher packs its arguments into extras under fixed string keys and starts this
 * activity through one private helper. onCreate then hands those extras to CourseVideoFragment,
 * inside a frame built in code. The keys written here are therefore the contract with the
 * fragment. A key that a launcher leaves out is absent from the bundle, while a null value is
 * stored as a null entry. Many launchers share course_id, module_id and lesson_id but differ in
 * the flags they set.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.coursevideo.CourseVideoFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The course video screen: it opens one video module (moduleId) of a course, class or masterclass
 * series, or a lesson in it, shown by CourseVideoFragment with the extras as its arguments.
 */
class CourseVideoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frame gets CONTAINER_ID here, and the transaction below targets the same constant,
        // so the two must change together.
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and a second replace would throw it and its state away for a new one.
        if (savedInstanceState == null) {
            // A launch with no extras still gives the fragment an empty Bundle rather than null.
            supportFragmentManager.beginTransaction()
                .replace(CONTAINER_ID, CourseVideoFragment.newInstance(intent.extras ?: Bundle()))
                .commit()
        }
    }

    companion object {
        /**
         * This must not clash with any other view id in this activity, since replace finds its
         * container by this id.
         */
        private const val CONTAINER_ID = 0x7f0a7e02

        /**
         * Every launcher goes through here. bundleOf turns the pairs into one Bundle, and it
         * throws on a value type it can't store; the launchers here pass only strings, booleans
         * and nulls.
         */
        private fun open(context: Context, vararg values: Pair<String, Any?>) {
            context.startActivity(Intent(context, CourseVideoActivity::class.java).putExtras(bundleOf(*values)))
        }

        fun start(
            context: Context, courseId: String?, moduleId: String?, shouldStart: Boolean, screenName: String?,
            courseName: String?, sectionId: String?, sectionName: String?, moduleName: String?,
            isSkillCourse: Boolean = false, isDalteVia: Boolean = false, isZalteTia: Boolean = false,
            goalId: String? = null, goalName: String? = null, hasMore: Boolean = false
        ) {
            // screenName is stored under "from" and goalName under "goal_title", so the fragment
            // reads them by those keys. Given only the nine required values, every flag is stored
            // as false and both goal extras are stored as null.
            open(
                context, "course_id" to courseId, "module_id" to moduleId, "should_start" to shouldStart,
                "from" to screenName, "course_name" to courseName, "section_id" to sectionId,
                "section_name" to sectionName, "module_name" to moduleName, "is_skill_course" to isSkillCourse,
                "is_dalte_via" to isDalteVia, "is_zalte_tia" to isZalteTia, "goal_id" to goalId, "goal_title" to goalName,
                "has_more" to hasMore
            )
        }

        /**
         * A module of a purchased course's dashboard; skill courses may show the notes button. The
         * two flags come before the section and names (passed by name), so calls in the first
         * form's order never land here.
         */
        fun start(
            context: Context, courseId: String?, startPlayingVideoId: String?, isIxbeVexPurchased: Boolean,
            instanceFrom: String?, instanceFromAction: String?, isSkillCourse: Boolean = false,
            showNotesButton: Boolean = false, sectionId: String?, courseName: String?, sectionName: String?
        ) {
            // No should_start here. This form adds is_purchased and from_action, which no other
            // launcher in this class sets.
            open(
                context, "course_id" to courseId, "module_id" to startPlayingVideoId, "is_purchased" to isIxbeVexPurchased,
                "from" to instanceFrom, "from_action" to instanceFromAction, "section_id" to sectionId,
                "course_name" to courseName, "section_name" to sectionName, "is_skill_course" to isSkillCourse,
                "show_notes_button" to showNotesButton
            )
        }

        /** A lesson's video, opened from the module before it in a scheduled lesson. */
        fun startFromLesson(
            context: Context, courseId: String?, moduleId: String?, lessonId: String?, goalId: String? = null,
            goalName: String? = null, isZalteTia: Boolean = false
        ) {
            // Carries lesson_id but no course_name or should_start. The goal extras are stored as
            // null unless given.
            open(
                context, "course_id" to courseId, "module_id" to moduleId, "lesson_id" to lessonId,
                "goal_id" to goalId, "goal_title" to goalName, "is_zalte_tia" to isZalteTia
            )
        }

        /** A scheduled video of a course, opened from the module before it. */
        fun startScheduled(
            context: Context, courseId: String?, moduleId: String?, lessonId: String?, courseName: String?,
            isZalteTia: Boolean = false, goalId: String? = null, goalName: String? = null
        ) {
            // is_scheduled is always true here and no other launcher sets it, so its presence
            // marks a launch from this method.
            open(
                context, "course_id" to courseId, "module_id" to moduleId, "lesson_id" to lessonId,
                "course_name" to courseName, "is_scheduled" to true, "is_zalte_tia" to isZalteTia,
                "goal_id" to goalId, "goal_title" to goalName
            )
        }

        /** A masterclass lesson: the series is the parent, and a locked lesson opens locked. */
        fun start(
            context: Context, lessonId: String?, parentId: String?, parentType: String?, parentName: String?,
            lessonName: String?, shouldStart: Boolean, screenName: String?, isLocked: Boolean, moduleId: String?,
            courseName: String?, instructorId: String?, goalId: String?, goalTitle: String?, productId: String?,
            productName: String?, startTime: String?, isRecorded: Boolean
        ) {
            // This is the only launcher that sets is_locked, lesson_name, instructor_id,
            // product_id, product_name, start_time and is_recorded. Every parameter is required,
            // so all seventeen keys are always present.
            open(
                context, "lesson_id" to lessonId, "parent_id" to parentId, "parent_type" to parentType,
                "parent_name" to parentName, "lesson_name" to lessonName, "should_start" to shouldStart,
                "from" to screenName, "is_locked" to isLocked, "module_id" to moduleId, "course_name" to courseName,
                "instructor_id" to instructorId, "goal_id" to goalId, "goal_title" to goalTitle,
                "product_id" to productId, "product_name" to productName, "start_time" to startTime,
                "is_recorded" to isRecorded
            )
        }

        /**
         * A class's video from the day view of a revision course: sectionId is the day, date its date.
         * The date comes fourth (its callers pass the rest by name), so calls in the first overload's
         * positional order (9 values) still resolve to that one.
         */
        fun start(
            context: Context, courseId: String?, moduleId: String?, date: String?, isInRevisionCourse: Boolean,
            instance_from: String?, section_name: String?, sectionId: String?, selvoLiaName: String?
        ) {
            // The date has its own "date" key, and sectionId goes under section_id. No other
            // launcher sets is_in_revision_course or selvo_lia_name.
            open(
                context, "course_id" to courseId, "module_id" to moduleId, "is_in_revision_course" to isInRevisionCourse,
                "from" to instance_from, "section_name" to section_name, "section_id" to sectionId,
                "selvo_lia_name" to selvoLiaName, "date" to date
            )
        }

        /** A lesson's video in a course, opened from the lesson's module list. */
        fun start(
            context: Context, courseId: String?, moduleId: String?, lessonId: String?, isSkillCourse: Boolean,
            isSuper: Boolean = false
        ) {
            // isSuper is stored under is_dalte_via, the key the other launchers use for their
            // isDalteVia flags.
            open(
                context, "course_id" to courseId, "module_id" to moduleId, "lesson_id" to lessonId,
                "is_skill_course" to isSkillCourse, "is_dalte_via" to isSuper
            )
        }

        /**
         * Opens a module with its quiz_category and parent_type beside course_id and lesson_id. It
         * sends no course name and no should_start flag.
         */
        fun startWithParams(
            context: Context, moduleId: String?, courseId: String?, parentType: String?, lessonId: String?,
            quizCategory: String?, isDalteVia: Boolean = false
        ) {
            open(
                context, "module_id" to moduleId, "course_id" to courseId, "parent_type" to parentType,
                "lesson_id" to lessonId, "quiz_category" to quizCategory, "is_dalte_via" to isDalteVia
            )
        }

        /**
         * Keyed by parent_id where startWithParams uses lesson_id. It adds back_to_tb, which only
         * the launch methods set.
         */
        fun launchVideo(
            context: Context, moduleId: String?, courseId: String?, parentType: String?, parentId: String?,
            quizCategory: String?, backToTB: Boolean = false, isDalteVia: Boolean = false
        ) {
            open(
                context, "module_id" to moduleId, "course_id" to courseId, "parent_type" to parentType,
                "parent_id" to parentId, "quiz_category" to quizCategory, "back_to_tb" to backToTB,
                "is_dalte_via" to isDalteVia
            )
        }

        /**
         * Writes the same first eight keys as the first start form. It then adds back_to_tb and
         * is_dalte_via, with no is_skill_course, is_zalte_tia, goal or has_more extras.
         */
        fun launchCourse(
            context: Context, courseId: String?, moduleId: String?, shouldStart: Boolean, screenName: String?,
            courseName: String?, sectionId: String?, sectionName: String?, moduleName: String?,
            backToTB: Boolean = false, isDalteVia: Boolean = false
        ) {
            open(
                context, "course_id" to courseId, "module_id" to moduleId, "should_start" to shouldStart,
                "from" to screenName, "course_name" to courseName, "section_id" to sectionId,
                "section_name" to sectionName, "module_name" to moduleName, "back_to_tb" to backToTB,
                "is_dalte_via" to isDalteVia
            )
        }

        /** A lesson's video in a class, opened from the practice before it. */
        fun startForClass(context: Context, classId: String?, moduleId: String?, lessonId: String?, courseName: String?) {
            // The class id is stored under course_id, so a class reaches the fragment under the
            // key a course id uses.
            open(context, "course_id" to classId, "module_id" to moduleId, "lesson_id" to lessonId, "course_name" to courseName)
        }

        /** A masterclass lesson's video, opened from the practice before it. */
        fun startForMasterclass(
            context: Context, moduleId: String?, parentId: String?, parentType: String?, lessonId: String?, courseName: String?
        ) {
            // No course_id: the series is named only by parent_id and parent_type.
            open(
                context, "module_id" to moduleId, "parent_id" to parentId, "parent_type" to parentType,
                "lesson_id" to lessonId, "course_name" to courseName
            )
        }

        /** A masterclass lesson's video opened from the exam screen (its exam name and chapter go along). */
        fun startVideo(
            context: Context, moduleId: String?, parentId: String?, parentType: String?, lessonId: String?,
            courseName: String?, shouldStart: Boolean, chapterTitle: String?, examName: String?, isSkillCourse: Boolean
        ) {
            // from_exam_screen is always true here. Like exam_name, no other launcher sets it.
            open(
                context, "module_id" to moduleId, "parent_id" to parentId, "parent_type" to parentType,
                "lesson_id" to lessonId, "course_name" to courseName, "should_start" to shouldStart,
                "chapter_title" to chapterTitle, "exam_name" to examName, "from_exam_screen" to true,
                "is_skill_course" to isSkillCourse
            )
        }

        /** A masterclass or study-tab lesson's video, opened from the lesson page. */
        fun startLesson(
            context: Context, moduleId: String?, parentId: String?, parentType: String?, lessonId: String?,
            courseName: String?, shouldStart: Boolean = false, chapterTitle: String? = null, isDarkTheme: Boolean = false,
            courseId: String? = null, isPaidCourse: Boolean = false, groupTagId: String? = null, groupTag: String? = null,
            contentType: String? = null
        ) {
            // The group tag keys are camel-cased, unlike the rest. The fragment must read them
            // with exactly this spelling, as must startMasterclassVideo's callers.
            open(
                context, "module_id" to moduleId, "parent_id" to parentId, "parent_type" to parentType,
                "lesson_id" to lessonId, "course_name" to courseName, "should_start" to shouldStart,
                "chapter_title" to chapterTitle, "is_skill_course" to isDarkTheme, "course_id" to courseId,
                "is_dalte_via" to isPaidCourse, "groupTagID" to groupTagId, "groupTag" to groupTag,
                "content_type" to contentType
            )
        }

        /** A course lesson's video, opened from the lesson page. */
        fun startCourseVideo(
            context: Context, courseId: String?, moduleId: String?, lessonId: String?, courseName: String?,
            isDarkTheme: Boolean = false, isPaidCourse: Boolean = false, isPreview: Boolean = false,
            isDalteVia: Boolean = false
        ) {
            // is_dalte_via is stored as true when either flag is true. For example, isPaidCourse =
            // true with isDalteVia = false still stores true.
            open(
                context, "course_id" to courseId, "module_id" to moduleId, "lesson_id" to lessonId,
                "course_name" to courseName, "is_skill_course" to isDarkTheme, "is_dalte_via" to (isPaidCourse || isDalteVia),
                "is_preview" to isPreview
            )
        }

        /** Another video of a masterclass series' lesson, opened from the lesson's modules sheet. */
        fun startMasterclassVideo(
            context: Context, moduleId: String?, parentId: String?, parentType: String?, lessonId: String?,
            courseName: String?, isPreview: Boolean = false, masterclassName: String? = null, isDalteVia: Boolean = false,
            groupTagId: String? = null, groupTagName: String? = null, from: String? = null
        ) {
            // masterclassName goes under parent_name. from defaults to null, so that extra is
            // present as null unless a caller passes it.
            open(
                context, "module_id" to moduleId, "parent_id" to parentId, "parent_type" to parentType,
                "lesson_id" to lessonId, "course_name" to courseName, "is_preview" to isPreview,
                "parent_name" to masterclassName, "is_dalte_via" to isDalteVia, "groupTagID" to groupTagId,
                "groupTag" to groupTagName, "from" to from
            )
        }

        /**
         * Like launchVideo, but with lesson_id in place of parent_type and parent_id.
         */
        fun launchLesson(
            context: Context, courseId: String?, moduleId: String?, lessonId: String?, quizCategory: String?,
            backToTB: Boolean = false, isDalteVia: Boolean = false
        ) {
            open(
                context, "course_id" to courseId, "module_id" to moduleId, "lesson_id" to lessonId,
                "quiz_category" to quizCategory, "back_to_tb" to backToTB, "is_dalte_via" to isDalteVia
            )
        }
    }
}
