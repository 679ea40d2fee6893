package com.dornerio.tbapp.pyp_submodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * An exam's previous years' papers, year by year; it shows the exam it was opened for.
 */
class IndividualYearWisePaperActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = listOfNotNull(intent.getStringExtra("target_title"), intent.getStringExtra("target_id")).joinToString("\n")
        })
    }

    companion object {
        fun launch(context: Context, targetId: String?, title: String?, isSuper: Boolean = false) {
            launchWithGoal(context, targetId, title, isSuper, null, null)
        }

        /** The exam screen's name for [launch]. */
        fun start(context: Context, targetId: String?, title: String?, isSuper: Boolean = false) =
            launch(context, targetId, title, isSuper)

        fun launchWithGoal(context: Context, targetId: String?, title: String?, isSuper: Boolean, goalTitle: String?, goalId: String?) {
            val intent = Intent(context, IndividualYearWisePaperActivity::class.java)
                .putExtra("target_id", targetId)
                .putExtra("target_title", title)
                .putExtra("is_super", isSuper)
                .putExtra("goal_title", goalTitle)
                .putExtra("goal_id", goalId)
            context.startActivity(intent)
        }
    }
}
