package com.dornerio.tbapp.android.courseScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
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
