/*
 * Opens one coding module of a course, or of a lesson in it, from the ids the start helper puts in
 * the intent. It shows the names from the intent at once, then loads the module's details and
 * replaces them with the loaded ones. The screen ends in one of two states: an error text, or the
 * description with a button that opens the module's page in a web view.
 */
package com.dornerio.tbapp.base_course.codingModule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.repo.repositories.CourseRepository
import kotlinx.coroutines.launch

/**
 * The coding problem screen: it opens one coding module (moduleId) of a course, or of a lesson in
 * it. The module's name and course head it; the module (the class route's entity) gives its
 * description and, when it has one, the page the problem is solved on.
 */
class CodingModuleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coding_module)
        val courseId = intent.getStringExtra("course_id").orEmpty()
        val moduleId = intent.getStringExtra("module_id").orEmpty()
        // The titles passed by the caller show while the details load; a missing id goes to the
        // repository as an empty string.
        setToolBarTitle(intent.getStringExtra("module_name"), intent.getStringExtra("course_name"))
        lifecycleScope.launch {
            // Any failure of the load becomes null, so an exception ends in the error state and
            // does not close the screen.
            val details = runCatching {
                CourseRepository(resources).getModuleDetails(courseId, moduleId, "", intent.getStringExtra("lesson_id").orEmpty())
            }.getOrNull()
            // The progress bar goes away whether the load worked or not.
            findViewById<android.view.View>(R.id.progress_bar).isVisible = false
            val entity = details?.entity
            findViewById<TextView>(R.id.error_tv).isVisible = entity == null
            if (entity == null) return@launch
            val name = entity.name ?: intent.getStringExtra("module_name")
            // The loaded name and course titles win; each falls back to its intent extra when the
            // response leaves it null.
            setToolBarTitle(name, details.basicClassInfo?.titles ?: intent.getStringExtra("course_name"))
            findViewById<TextView>(R.id.description_tv).text = entity.description.orEmpty()
            val url = entity.url
            findViewById<TextView>(R.id.open_problem_btn).apply {
                // The button shows only for a non-empty url, and its click does nothing if the url
                // is null.
                isVisible = !url.isNullOrEmpty()
                setOnClickListener { WebViewActivity.launch(this@CodingModuleActivity, url ?: return@setOnClickListener, name.orEmpty()) }
            }
        }
    }

    companion object {
        fun start(
            context: Context, courseId: String?, moduleId: String?, lessonId: String? = null,
            moduleName: String? = null, courseName: String? = null, isDemoLesson: Boolean = false
        ) {
            // Null arguments are stored as null extras and read back as null, which onCreate turns
            // into empty ids.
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
