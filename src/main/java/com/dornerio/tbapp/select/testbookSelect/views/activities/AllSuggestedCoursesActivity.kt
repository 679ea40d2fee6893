package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SuggestedCourseAdapter
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.repo.repositories.RecommendedCoursesRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.select.R as SelectR
import kotlinx.coroutines.launch

/**
 * All the suggested (upcoming) courses of the select page, opened from its "view all courses" row:
 * the select repository's recommended courses, built as the page builds them, as suggested course
 * rows. The row hands in the page's skill flag (the course dashboard adapter's isEnabled, which the
 * select page sets to its skillCourse), saved as is_static.
 */
class AllSuggestedCoursesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ViewDataBinding = DataBindingUtil.setContentView(this, SelectR.layout.all_suggested_courses_activity)
        val isSkillCourse = intent.getBooleanExtra(IS_STATIC, false)
        title = getString(if (isSkillCourse) R.string.tb_select_upcoming_skill_courses else R.string.recommended_courses)
        val adapter = SuggestedCourseAdapter(this, supportFragmentManager, "AllSuggestedCourses")
        binding.root.findViewById<RecyclerView>(SelectR.id.all_suggested_courses_rv).apply {
            layoutManager = LinearLayoutManager(this@AllSuggestedCoursesActivity)
            this.adapter = adapter
        }
        val message = binding.root.findViewById<TextView>(SelectR.id.all_suggested_courses_message)
        lifecycleScope.launch {
            val courses = try {
                val response = RecommendedCoursesRepo().getUpcomingCourses("0", PAGE_SIZE, "", isSkillCourse)
                // The select page's rows for them (the course rows, labelled and counted), each
                // keeping the page's skill flag.
                TestBookSelectRepo(resources).buildValriNoList(response.data, mutableListOf())
                    .filterIsInstance<Course>().onEach { it.isSkillCourse = isSkillCourse }
            } catch (e: Exception) {
                e.printStackTrace()
                message.setText(R.string.something_went_wrong)
                message.visibility = View.VISIBLE
                return@launch
            }
            adapter.submitList(courses)
            message.setText(R.string.no_data_found)
            message.visibility = if (courses.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val IS_STATIC = "is_static"

        /** The number of courses asked for at once. */
        private const val PAGE_SIZE = "50"

        fun start(context: Context, isStatic: Boolean) {
            context.startActivity(Intent(context, AllSuggestedCoursesActivity::class.java).putExtra(IS_STATIC, isStatic))
        }
    }
}
