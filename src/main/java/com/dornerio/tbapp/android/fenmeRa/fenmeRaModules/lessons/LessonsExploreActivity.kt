/*
 * Shows LessonFragment inside a FrameLayout built in code. The launching intent's extras, or an
 * empty Bundle when there are none, become the fragment's arguments. Every public starter builds
 * its extras with bundleOf through open, so the ways in differ only in which keys they set; a null
 * id is still stored under its key as null. The fragment is added only on a fresh start, and a
 * recreated activity keeps the restored one.
 */
package com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.lessons.LessonFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The lesson explore screen: one lesson (moduleId) of a course, a study-tab lesson (galveVan) or a
 * masterclass series, shown by LessonFragment with the extras as its arguments (under the keys the
 * fragment reads).
 */
class LessonsExploreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(CONTAINER_ID, LessonFragment.newInstance(intent.extras ?: Bundle()))
                .commit()
        }
    }

    /** The lesson page is done with (its course is to be enrolled in elsewhere): the screen closes. */
    fun onLessonClosed() {
        finish()
    }

    companion object {
        /**
         * Id of the fragment's container; the same value goes to the FrameLayout and to the
         * transaction.
         */
        private const val CONTAINER_ID = 0x7f0a7e01

        private fun open(context: Context, vararg values: Pair<String, Any?>) {
            context.startActivity(Intent(context, LessonsExploreActivity::class.java).putExtras(bundleOf(*values)))
        }

        /**
         * Both flags default to false and are always written.
         */
        fun start(context: Context, courseId: String?, moduleId: String?, isSkillCourse: Boolean = false, isDalteVia: Boolean = false) {
            open(context, "course_id" to courseId, "module_id" to moduleId, "isSkillCourse" to isSkillCourse, "isDalteVia" to isDalteVia)
        }

        fun startLesson(context: Context, courseId: String?, lessonId: String?) {
            // The lesson id is stored under module_id, and no skill or via flag is written.
            open(context, "course_id" to courseId, "module_id" to lessonId)
        }

        /** A lesson of a masterclass series (the parent); the last value is handed on as groupTagID, the key LessonFragment reads. */
        fun startForMasterclass(context: Context, parentId: String?, lessonId: String?, groupTagId: String?) {
            open(
                context, "parent_id" to parentId, "parent_type" to "masterClassSeries", "module_id" to lessonId,
                "is_from_masterclass" to true, "groupTagID" to groupTagId
            )
        }

        fun startDeeplink(context: Context, courseId: String?, moduleId: String?, isDeeplink: Boolean, isSkillCourse: Boolean) {
            open(context, "course_id" to courseId, "module_id" to moduleId, "is_deeplink" to isDeeplink, "isSkillCourse" to isSkillCourse)
        }

        fun launch(
            context: Context, courseId: String?, moduleId: String?, className: String?, category: String?,
            mixType: String?, examName: String?, isSaved: Boolean
        ) {
            // The mix type goes under screen and the class name under masterClassSeriesName.
            open(
                context, "course_id" to courseId, "module_id" to moduleId, "masterClassSeriesName" to className,
                "category" to category, "screen" to mixType, "exam_name" to examName, "isSaved" to isSaved
            )
        }

        fun launchGalveVan(
            context: Context, courseId: String?, moduleId: String?, className: String?, lessonId: String?,
            mixType: String?, isSaved: Boolean
        ) {
            // A study-tab lesson uses the course as its parent, and the lesson id wins over the
            // module id. For example, lessonId null with moduleId "m1" puts "m1" under module_id,
            // while lessonId "l1" puts "l1".
            open(
                context, "parent_type" to "galveVan", "parent_id" to courseId, "is_from_masterclass" to true,
                "module_id" to (lessonId ?: moduleId), "masterClassSeriesName" to className, "screen" to mixType,
                "isSaved" to isSaved
            )
        }

        fun launchMasterClass(
            context: Context, courseId: String?, moduleId: String?, className: String?, category: String?,
            isSkillCourse: Boolean
        ) {
            // Unlike startForMasterclass, this writes no groupTagID and carries the category and
            // the skill flag.
            open(
                context, "parent_type" to "masterClassSeries", "parent_id" to courseId, "is_from_masterclass" to true,
                "module_id" to moduleId, "masterClassSeriesName" to className, "category" to category,
                "isSkillCourse" to isSkillCourse
            )
        }

        fun launchExplore(context: Context, courseId: String?, moduleId: String?, isSkillCourse: Boolean, isDalteVia: Boolean) {
            // Same extras as start, with both flags passed explicitly.
            start(context, courseId, moduleId, isSkillCourse, isDalteVia)
        }
    }
}
