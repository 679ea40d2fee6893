package com.dornerio.tbapp.tb_super.ui.course.courseLanding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.daltevia.landing.DalteViaFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * A goal's course screen: the course page (DalteViaFragment) of the course (courseId) in the goal
 * (goalId), and where it was opened from; the fragment reads the extras under the same keys.
 */
class DalteViaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // The page draws its own top bar, with the back button.
        findViewById<View>(R.id.toolbar_actionbar).visibility = View.GONE
        if (savedInstanceState == null) {
            val fragment = DalteViaFragment.newInstance(
                intent.getStringExtra("COURSE_ID"),
                intent.getStringExtra("GOAL_ID"),
                intent.getStringExtra("FROM")
            )
            supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commit()
        }
    }

    companion object {
        fun start(context: Context, courseId: String?, goalId: String?, from: String?) {
            val intent = Intent(context, DalteViaActivity::class.java)
                .putExtra("COURSE_ID", courseId)
                .putExtra("GOAL_ID", goalId)
                .putExtra("FROM", from)
            context.startActivity(intent)
        }

        /** The form the course lists (CoursesList, AllCoursesTagWisePager) call. */
        fun open(context: Context, courseId: String?, goalId: String?, from: String?) =
            start(context, courseId, goalId, from)
    }
}
