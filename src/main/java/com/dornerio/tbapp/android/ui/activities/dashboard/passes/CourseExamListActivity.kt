/*
 * Reads the group's id and name from the launching intent, shows the name as the window title, and
 * passes both to the exam list fragment in a new bundle. A missing extra becomes an empty string
 * on both paths, so the fragment always gets two non-null strings.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.viewholders.ExamListFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * A group's exam list (the exams-covered row opens it): hosts ExamListFragment, whose arguments
 * are TargetId (the group's id) and Title (its name).
 */
class CourseExamListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        // title is read back below with toString(), so the fragment's Title is the same text the
        // window shows.
        title = intent.getStringExtra("Title").orEmpty()
        // Runs only on first creation. After recreation the fragment manager restores the
        // fragment, and add would put a second one over it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    ExamListFragment.newInstance(
                        bundleOf("TargetId" to intent.getStringExtra("TargetId").orEmpty(), "Title" to title.toString())
                    )
                )
                .commit()
        }
    }

    companion object {
        fun start(context: Context, targetId: String, title: String) {
            context.startActivity(
                Intent(context, CourseExamListActivity::class.java)
                    .putExtra("TargetId", targetId)
                    .putExtra("Title", title)
            )
        }
    }
}
