package com.dornerio.tbapp.android.courseScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import course.curriculum.CourseCurriculumFragment
import course.curriculum.WhatIsCoveredFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * A course's page: its title and id, whether enrolment is over, the tab it opens on and where it
 * was opened from.
 */
class CourseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = listOfNotNull(intent.getStringExtra("course_title"), intent.getStringExtra("course_id")).joinToString("\n")
        })
    }

    /** The course's free demo (its curriculum page opens on the "Free Demo" tab). */
    fun l4() {
        val courseId = intent.getStringExtra("course_id") ?: return
        val args = Bundle().apply {
            putString("course_id", courseId)
            putString("course_name", intent.getStringExtra("course_title"))
            putInt("set_position", 0)
        }
        showPage(WhatIsCoveredFragment.newInstance(args))
    }

    /** The curriculum of one of the course's subjects. */
    fun m4(subjectId: String) {
        val courseId = intent.getStringExtra("course_id") ?: return
        val args = Bundle().apply {
            putString("course_id", courseId)
            putString("subject_id", subjectId)
        }
        showPage(CourseCurriculumFragment.newInstance(args))
    }

    private fun showPage(page: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, page)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        fun start(context: Context, title: String, courseId: String, isEnrollmentOver: Boolean, tab: Int, from: String) {
            val intent = Intent(context, CourseActivity::class.java)
                .putExtra("course_title", title)
                .putExtra("course_id", courseId)
                .putExtra("is_enrollment_over", isEnrollmentOver)
                .putExtra("tab", tab)
                .putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
