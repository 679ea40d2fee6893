package com.dornerio.tbapp.tb_super.ui.course.courseLanding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * A goal's course screen: the course (courseId) in the goal (goalId), and where it was opened from.
 */
class DalteViaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = listOfNotNull(intent.getStringExtra("COURSE_ID"), intent.getStringExtra("GOAL_ID")).joinToString("\n")
        })
    }

    companion object {
        fun start(context: Context, courseId: String?, goalId: String?, from: String?) {
            val intent = Intent(context, DalteViaActivity::class.java)
                .putExtra("COURSE_ID", courseId)
                .putExtra("GOAL_ID", goalId)
                .putExtra("FROM", from)
            context.startActivity(intent)
        }
    }
}
