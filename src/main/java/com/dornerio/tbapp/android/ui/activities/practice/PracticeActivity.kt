package com.dornerio.tbapp.android.ui.activities.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.practice.models.CourseInfo

/**
 * A practice course, opened from the practice courses list and the course cards. The course's
 * practice page is in no file yet: it shows the course's name.
 */
class PracticeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra(EXTRA_COURSE_NAME) })
    }

    companion object {
        private const val EXTRA_COURSE_ID = "courseId"
        private const val EXTRA_COURSE_NAME = "courseName"
        private const val EXTRA_FROM = "from"

        fun start(context: Context, courseInfo: CourseInfo, from: String = "") {
            context.startActivity(
                Intent(context, PracticeActivity::class.java)
                    .putExtra(EXTRA_COURSE_ID, courseInfo._id)
                    .putExtra(EXTRA_COURSE_NAME, courseInfo.text)
                    .putExtra(EXTRA_FROM, from)
            )
        }
    }
}
