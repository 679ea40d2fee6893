package com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The lesson explore screen: one lesson module (moduleId) of a course, a study-tab lesson
 * (galveVan) or a masterclass series, shown with what it was opened with.
 */
class LessonsExploreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        setContentView(TextView(this).apply {
            text = extras.keySet().sorted().joinToString("\n") { "$it: ${extras.get(it)}" }
        })
    }

    companion object {
        private fun open(context: Context, vararg values: Pair<String, Any?>) {
            context.startActivity(Intent(context, LessonsExploreActivity::class.java).putExtras(bundleOf(*values)))
        }

        fun start(context: Context, courseId: String?, moduleId: String?, isSkillCourse: Boolean = false, isDalteVia: Boolean = false) {
            open(context, "course_id" to courseId, "module_id" to moduleId, "is_skill_course" to isSkillCourse, "is_dalte_via" to isDalteVia)
        }

        fun startLesson(context: Context, courseId: String?, lessonId: String?) {
            open(context, "course_id" to courseId, "lesson_id" to lessonId)
        }

        /** A lesson of a masterclass series (the parent); the last value is handed on as group_tag_id. */
        fun startForMasterclass(context: Context, parentId: String?, lessonId: String?, groupTagId: String?) {
            open(context, "parent_id" to parentId, "lesson_id" to lessonId, "group_tag_id" to groupTagId)
        }

        fun startDeeplink(context: Context, courseId: String?, moduleId: String?, isDeeplink: Boolean, isSkillCourse: Boolean) {
            open(context, "course_id" to courseId, "module_id" to moduleId, "is_deeplink" to isDeeplink, "is_skill_course" to isSkillCourse)
        }

        fun launch(
            context: Context, courseId: String?, moduleId: String?, className: String?, category: String?,
            mixType: String?, examName: String?, isSaved: Boolean
        ) {
            open(
                context, "course_id" to courseId, "module_id" to moduleId, "class_name" to className,
                "category" to category, "mix_type" to mixType, "exam_name" to examName, "is_saved" to isSaved
            )
        }

        fun launchGalveVan(
            context: Context, courseId: String?, moduleId: String?, className: String?, lessonId: String?,
            mixType: String?, isSaved: Boolean
        ) {
            open(
                context, "entity_type" to "galveVan", "course_id" to courseId, "module_id" to moduleId,
                "class_name" to className, "lesson_id" to lessonId, "mix_type" to mixType, "is_saved" to isSaved
            )
        }

        fun launchMasterClass(
            context: Context, courseId: String?, moduleId: String?, className: String?, category: String?,
            isSkillCourse: Boolean
        ) {
            open(
                context, "entity_type" to "masterClassSeries", "course_id" to courseId, "module_id" to moduleId,
                "class_name" to className, "category" to category, "is_skill_course" to isSkillCourse
            )
        }

        fun launchExplore(context: Context, courseId: String?, moduleId: String?, isSkillCourse: Boolean, isDalteVia: Boolean) {
            start(context, courseId, moduleId, isSkillCourse, isDalteVia)
        }
    }
}
