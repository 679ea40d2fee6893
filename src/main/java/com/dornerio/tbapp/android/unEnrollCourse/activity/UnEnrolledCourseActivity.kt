package com.dornerio.tbapp.android.unEnrollCourse.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.coursecategory.CourseCategoryFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import uiutils.ToolbarUtils

/**
 * The courses the student has not enrolled in: a course category page that keeps only those rows
 * (any class type but "Both" does).
 */
class UnEnrolledCourseActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UnEnrolledCourseActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enrolled_test_series_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        ToolbarUtils.initToolbar(toolbar, getString(R.string.unenrolled_courses), "")
        setSupportActionBar(toolbar)
        if (savedInstanceState == null) {
            val args = Bundle().apply {
                putString("classType", "UnEnrolled")
                putString("categoryId", "")
                putString("categoryName", "")
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_fl, CourseCategoryFragment.newInstance(args))
                .commit()
        }
    }
}
