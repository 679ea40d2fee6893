/*
 * Hosts IxbeVexNotesFragment in the shared fragment-container layout, giving it the launching
 * intent's extras as arguments on a fresh start only. Every launcher in the companion goes through
 * the private open, which writes the module id and name and then lets a lambda add the rest. The
 * launchers therefore differ only in which keys they set and how they default missing values. The
 * key functions are the one list of extra names, and the toolbar's text view is kept in a static
 * weak reference.
 */
package com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import android.os.Parcelable
import fenmeRa.notes.IxbeVexNotesFragment
import java.lang.ref.WeakReference

/**
 * The screen of a notes module: hosts IxbeVexNotesFragment below the toolbar, handing it the
 * intent's extras as its arguments under the keys below. The ways in differ in which module they
 * open: a course module (by section), a lesson's or a scheduled class's module, or a masterclass
 * module (by its parent).
 */
class IxbeVexNotesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // This is set on every create, before the fragment is added, so it always names the newest
        // notes screen's title view. Being weak, it does not keep a closed screen's views alive.
        titleView = WeakReference(findViewById(R.id.toolbar_texts))
        // A recreated activity keeps the fragment the framework restored, with the arguments it
        // was first given.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, IxbeVexNotesFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    companion object {
        /**
         * Shared by all notes screens. toolbarTitleView returns null before any screen has been
         * created or once the view has been collected.
         */
        private var titleView: WeakReference<View>? = null

        /** The titles of the notes screen shown last; the fragment writes the module's name there. */
        @JvmStatic
        fun toolbarTitleView(): View? = titleView?.get()

        @JvmStatic fun keyEntityId() = "entity_id"
        @JvmStatic fun keyEntityName() = "entity_name"
        @JvmStatic fun keyIsPaid() = "is_paid"
        @JvmStatic fun keyIsLocked() = "is_locked"
        @JvmStatic fun keyClassProgress() = "class_progress"
        @JvmStatic fun keyIsDemoClass() = "is_demo_class"
        @JvmStatic fun keyCourseName() = "course_name"
        @JvmStatic fun keyCourseId() = "course_id"
        @JvmStatic fun keySectionName() = "section_name"
        @JvmStatic fun keySectionId() = "section_id"
        @JvmStatic fun keyFrom() = "from"
        @JvmStatic fun keyIsScheduled() = "is_scheduled"
        @JvmStatic fun keyLessonId() = "lesson_id"
        @JvmStatic fun keyGroupId() = "group_id"
        @JvmStatic fun keyIsMasterclass() = "is_masterclass"
        @JvmStatic fun keyFromScreen() = "from_screen"
        @JvmStatic fun keyIsFromLesson() = "is_from_lesson"
        @JvmStatic fun keyLabel() = "label"
        @JvmStatic fun keyExamName() = "exam_name"
        @JvmStatic fun keyGoalId() = "goal_id"
        @JvmStatic fun keyGoalName() = "goal_name"
        @JvmStatic fun keyIsZalteTia() = "is_zalte_tia"
        @JvmStatic fun keyScreenName() = "screen_name"
        @JvmStatic fun keyIsFromExam() = "is_from_exam"

        /**
         * The name falls back to empty, so entity_name is set in every launch. fill runs after
         * these two puts and could overwrite them.
         */
        private fun open(context: Context, moduleId: String, moduleName: String?, fill: Intent.() -> Unit) {
            val intent = Intent(context, IxbeVexNotesActivity::class.java)
            intent.putExtra(keyEntityId(), moduleId)
            intent.putExtra(keyEntityName(), moduleName.orEmpty())
            intent.fill()
            context.startActivity(intent)
        }

        /**
         * A module of a course section. An inactive module opens locked; a free demo loads the
         * demo entity. Whether the course is a super or a goal-page one changes nothing here.
         */
        @JvmStatic
        fun start(
            context: Context,
            moduleId: String,
            moduleName: String?,
            courseName: String?,
            isActive: Boolean,
            isPaid: Boolean,
            classProgress: Parcelable?,
            sectionId: String?,
            isDemoClass: Boolean,
            courseId: String?,
            sectionName: String? = null,
            from: String? = null,
            goalId: String? = null,
            goalName: String? = null,
            isSuper: Boolean = false,
            isDalteVia: Boolean = false,
            isZalteTia: Boolean = false
        ) = open(context, moduleId, moduleName) {
            putExtra(keyCourseName(), courseName.orEmpty())
            // Locked is the reverse of active: isActive false opens the module with is_locked
            // true.
            putExtra(keyIsLocked(), !isActive)
            putExtra(keyIsPaid(), isPaid)
            // A null classProgress is still put, as a null Parcelable under its key.
            putExtra(keyClassProgress(), classProgress)
            putExtra(keySectionId(), sectionId.orEmpty())
            putExtra(keyIsDemoClass(), isDemoClass)
            putExtra(keyCourseId(), courseId.orEmpty())
            // Text values fall back to empty strings, so these keys are always present.
            putExtra(keySectionName(), sectionName.orEmpty())
            // The optional from and goal values are left out entirely when null, so the fragment
            // sees a missing key rather than an empty string.
            from?.let { putExtra(keyFrom(), it) }
            goalId?.let { putExtra(keyGoalId(), it) }
            goalName?.let { putExtra(keyGoalName(), it) }
            // isZalteTia is always written, false unless given.
            putExtra(keyIsZalteTia(), isZalteTia)
        }

        /**
         * Passes every argument on to the full start; the goal values stay unset and isZalteTia is
         * false.
         */
        @JvmStatic
        fun startActivity(
            context: Context, moduleId: String, moduleName: String?, courseName: String?, isActive: Boolean,
            isPaid: Boolean, classProgress: Parcelable?, sectionId: String?, isDemoClass: Boolean,
            courseId: String?, sectionName: String?, from: String?
        ) = start(context, moduleId, moduleName, courseName, isActive, isPaid, classProgress, sectionId, isDemoClass, courseId, sectionName, from)

        /**
         * Same extras as startActivity.
         */
        @JvmStatic
        fun startFromNextActivity(
            context: Context, moduleId: String, moduleName: String?, courseName: String?, isActive: Boolean,
            isPaid: Boolean, classProgress: Parcelable?, sectionId: String?, isDemoClass: Boolean,
            courseId: String?, sectionName: String?, from: String?
        ) = start(context, moduleId, moduleName, courseName, isActive, isPaid, classProgress, sectionId, isDemoClass, courseId, sectionName, from)

        /** A course module with no section, named after the class it belongs to. */
        @JvmStatic
        fun start(context: Context, moduleId: String, moduleName: String?, courseName: String?, courseId: String) =
            open(context, moduleId, moduleName) {
                // No lock, paid, demo or section extras are written, so the fragment gets only the
                // module, the course name and the course id.
                putExtra(keyCourseName(), courseName.orEmpty())
                putExtra(keyCourseId(), courseId)
            }

        /**
         * This public five-argument open is not the private one. It calls the start overload that
         * ends with a String courseId, which then uses the private open. The other five-argument
         * start, which ends with a Boolean, takes courseId first, so argument order matters when
         * choosing between them.
         */
        @JvmStatic
        fun open(context: Context, moduleId: String, moduleName: String?, courseName: String?, courseId: String) =
            start(context, moduleId, moduleName, courseName, courseId)

        /** A module of a course lesson: back from it returns to the lesson list. */
        @JvmStatic
        @JvmOverloads
        fun startForCourse(
            context: Context,
            courseId: String,
            moduleId: String,
            lessonId: String?,
            moduleName: String? = null,
            courseName: String? = null,
            isDemoLesson: Boolean = false,
            isPaid: Boolean = false
        ) = open(context, moduleId, moduleName) {
            // Differs from startScheduled in writing is_from_lesson and is_paid instead of
            // is_zalte_tia; @JvmOverloads lets Java callers drop the trailing defaults.
            putExtra(keyCourseId(), courseId)
            putExtra(keyCourseName(), courseName.orEmpty())
            putExtra(keyLessonId(), lessonId.orEmpty())
            putExtra(keyIsDemoClass(), isDemoLesson)
            putExtra(keyIsPaid(), isPaid)
            putExtra(keyIsScheduled(), true)
            putExtra(keyIsFromLesson(), true)
        }

        /**
         * Forwards with isPaid left at false.
         */
        @JvmStatic
        fun startCourseNotes(
            context: Context, courseId: String, moduleId: String, lessonId: String?, moduleName: String?,
            courseName: String?, isDemoLesson: Boolean
        ) = startForCourse(context, courseId, moduleId, lessonId, moduleName, courseName, isDemoLesson)

        /**
         * No module name is passed, so entity_name is empty, and no course name is written.
         */
        @JvmStatic
        fun startFromLesson(context: Context, courseId: String, moduleId: String, lessonId: String?, isZalteTia: Boolean) =
            open(context, moduleId, null) {
                // Null ids coming from the Boolean start overload have already become empty
                // strings here.
                putExtra(keyCourseId(), courseId)
                putExtra(keyLessonId(), lessonId.orEmpty())
                putExtra(keyIsScheduled(), true)
                putExtra(keyIsFromLesson(), true)
                putExtra(keyIsZalteTia(), isZalteTia)
            }

        /** A lesson module opened from somewhere else; whether the course is a super one changes nothing here. */
        @JvmStatic
        fun start(context: Context, courseId: String?, moduleId: String?, lessonId: String?, isSuper: Boolean) =
            startFromLesson(context, courseId.orEmpty(), moduleId.orEmpty(), lessonId, false)

        /** A module of a scheduled class, outside a lesson. */
        @JvmStatic
        @JvmOverloads
        fun startScheduled(
            context: Context,
            courseId: String,
            moduleId: String,
            lessonId: String?,
            moduleName: String?,
            courseName: String?,
            isDemoClass: Boolean,
            isZalteTia: Boolean = false
        ) = open(context, moduleId, moduleName) {
            putExtra(keyCourseId(), courseId)
            putExtra(keyCourseName(), courseName.orEmpty())
            putExtra(keyLessonId(), lessonId.orEmpty())
            putExtra(keyIsDemoClass(), isDemoClass)
            putExtra(keyIsScheduled(), true)
            putExtra(keyIsZalteTia(), isZalteTia)
        }

        /**
         * The class id is written under course_id, and a null one becomes an empty string;
         * isZalteTia stays false.
         */
        @JvmStatic
        fun startForClass(
            context: Context, classId: String?, moduleId: String, lessonId: String?, moduleName: String?,
            courseName: String?, isDemoClass: Boolean
        ) = startScheduled(context, classId.orEmpty(), moduleId, lessonId, moduleName, courseName, isDemoClass)

        /**
         * A masterclass module: loaded through its lesson and its parent (the parent's type and
         * id), with the chapter's title as its label when it is opened from an exam page.
         */
        @JvmStatic
        @JvmOverloads
        fun startForMasterclass(
            context: Context,
            moduleId: String,
            lessonId: String?,
            parentType: String?,
            parentId: String?,
            moduleName: String?,
            chapterTitle: String? = null,
            fromExamScreen: Boolean = false,
            examName: String? = null,
            isPaid: Boolean = false
        ) = open(context, moduleId, moduleName) {
            // The parent's type is stored under from_screen and its id under group_id, not under
            // parent keys.
            putExtra(keyLessonId(), lessonId.orEmpty())
            putExtra(keyFromScreen(), parentType.orEmpty())
            putExtra(keyGroupId(), parentId.orEmpty())
            putExtra(keyIsMasterclass(), true)
            putExtra(keyIsScheduled(), true)
            // label and exam_name appear only when given, while is_from_exam is always written,
            // false by default.
            chapterTitle?.let { putExtra(keyLabel(), it) }
            putExtra(keyIsFromExam(), fromExamScreen)
            examName?.let { putExtra(keyExamName(), it) }
            putExtra(keyIsPaid(), isPaid)
        }

        /**
         * Six-argument start: only the masterclass basics, with every optional value at its
         * default.
         */
        @JvmStatic
        fun start(context: Context, moduleId: String, lessonId: String?, parentType: String?, parentId: String?, moduleName: String?) =
            startForMasterclass(context, moduleId, lessonId, parentType, parentId, moduleName)

        /**
         * The masterclass id is passed as the parent id.
         */
        @JvmStatic
        fun startMasterclassNotes(
            context: Context, moduleId: String, lessonId: String?, parentType: String?, masterclassId: String?,
            moduleName: String?
        ) = startForMasterclass(context, moduleId, lessonId, parentType, parentId = masterclassId, moduleName = moduleName)

        /** A masterclass module opened from a goal's study channel. */
        @JvmStatic
        fun launch(
            context: Context,
            moduleId: String,
            lessonId: String?,
            parentType: String?,
            parentId: String?,
            moduleName: String?,
            isFromLesson: Boolean = false,
            goalId: String? = null,
            goalTitle: String? = null,
            isSuper: Boolean = false,
            screen: String? = null
        ) = open(context, moduleId, moduleName) {
            // Uses the same parent keys as startForMasterclass. In place of the label, exam and
            // paid extras it carries is_from_lesson and the optional goal and screen values.
            putExtra(keyLessonId(), lessonId.orEmpty())
            putExtra(keyFromScreen(), parentType.orEmpty())
            putExtra(keyGroupId(), parentId.orEmpty())
            putExtra(keyIsMasterclass(), true)
            putExtra(keyIsScheduled(), true)
            putExtra(keyIsFromLesson(), isFromLesson)
            // goalTitle is stored under goal_name, the key start uses for goalName, and each
            // optional value is skipped when null.
            goalId?.let { putExtra(keyGoalId(), it) }
            goalTitle?.let { putExtra(keyGoalName(), it) }
            screen?.let { putExtra(keyScreenName(), it) }
        }
    }
}
