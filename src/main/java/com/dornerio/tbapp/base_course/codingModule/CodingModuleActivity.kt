package com.dornerio.tbapp.base_course.codingModule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The coding problem screen: it opens one coding module (moduleId) of a course, or of a lesson in
 * it, and shows what it was opened with.
 */
class CodingModuleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        setContentView(TextView(this).apply {
            text = extras.keySet().sorted().joinToString("\n") { "$it: ${extras.get(it)}" }
        })
    }

    companion object {
        fun start(
            context: Context, courseId: String?, moduleId: String?, lessonId: String? = null,
            moduleName: String? = null, courseName: String? = null, isDemoLesson: Boolean = false
        ) {
            context.startActivity(
                Intent(context, CodingModuleActivity::class.java).putExtras(
                    bundleOf(
                        "course_id" to courseId, "module_id" to moduleId, "lesson_id" to lessonId,
                        "module_name" to moduleName, "course_name" to courseName, "is_demo_lesson" to isDemoLesson
                    )
                )
            )
        }
    }
}
