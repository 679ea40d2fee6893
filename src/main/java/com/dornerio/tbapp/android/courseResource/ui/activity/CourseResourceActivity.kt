/*
 * Hosts a list of course resources, launched through start with a resource type, course id and
 * course name as extras. onCreate binds the layout, then sets up the toolbar and places a
 * CourseResourceFragment built from the whole extras bundle. The toolbar title comes from the
 * type, and the subtitle is always the course name. Tapping the toolbar goes back.
 */
package com.dornerio.tbapp.android.courseResource.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.resource_module.R
import app.ui.util.DimensionUtils
import app.databinding2.FragmentHostBinding
import jo.CourseResourceFragment

class CourseResourceActivity : BaseActivity() {
    private var binding: FragmentHostBinding? = null

    companion object {
        private val RESOURCE_TYPE_KEY = "resource_type"
        private val COURSE_ID_KEY = "course_id"
        private val COURSE_NAME_KEY = "course_name"

        fun getResourceTypeKey() = RESOURCE_TYPE_KEY

        fun getCourseIdKey() = COURSE_ID_KEY

        fun getCourseNameKey() = COURSE_NAME_KEY

        /**
         * Puts the three extras under the same keys the getters expose, then starts the activity
         * from the given context.
         */
        fun start(context: Context, type: String, courseId: String, courseName: String) {
            Intent(context, CourseResourceActivity::class.java).apply {
                putExtra(RESOURCE_TYPE_KEY, type)
                putExtra(COURSE_ID_KEY, courseId)
                putExtra(COURSE_NAME_KEY, courseName)
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.dornerio.tbapp.R.layout.activity_course_resource)
        init()
    }

    fun init() {
        setupToolbar()
        initFragment()
    }

    /**
     * Maps known type strings to plural titles; for example "Quiz" gives the all_quiz string. Any
     * other or missing type falls back to the course name, so the title then matches the subtitle.
     */
    private fun resolveToolbarTitle(): String {
        val rType = intent?.getStringExtra(RESOURCE_TYPE_KEY)

        return when (rType) {
            "Practice" -> getString(R.string.all_practice)
            "Quiz" -> getString(R.string.all_quiz)
            "Test" -> getString(R.string.all_tests)
            "Notes" -> getString(R.string.all_notes)
            else -> getCourseName()
        }
    }

    private fun setupToolbar() {
        val toolbar = binding?.listInclude?.toolbar!!

        DimensionUtils.setToolbarWithTitles(
            toolbar,
            resolveToolbarTitle(),
            getCourseName()
        ).setOnClickListener { onToolbarNavigationClick() }
    }

    private fun onToolbarNavigationClick() {
        onBackPressed()
    }

    private fun initFragment() {
        // Without extras no fragment is added and the container stays empty; the whole bundle, not
        // just one key, goes to the fragment.
        val bundle = intent.extras
        if (bundle != null) {
            supportFragmentManager.beginTransaction().replace(
                com.dornerio.tbapp.R.id.container,
                CourseResourceFragment.newInstance(bundle),
                ""
            ).commit()
        }
    }

    private fun getCourseName(): String {
        return intent?.getStringExtra(COURSE_NAME_KEY) ?: ""
    }
}
